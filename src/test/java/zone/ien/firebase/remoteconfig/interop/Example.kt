/*
 * Reads whitespace-separated assignment lines from standard input and publishes them as one
 * Firebase rollouts state through the subscriber captured at registration, which prints the
 * converted shared state.
 */
package zone.ien.firebase.remoteconfig.interop

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment as FirebaseAssignment
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState as FirebaseState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber as FirebaseSubscriber
import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutsState
import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

// Plays Firebase's part: publishes the assignments read from standard input as one state.
fun main() {
    val subscribers = mutableListOf<FirebaseSubscriber>()
    AndroidFirebaseRemoteConfigInterop { _, it -> subscribers += it }
        .registerRolloutsStateSubscriber("firebase", object : RolloutsStateSubscriber {
            override fun onRolloutsStateChanged(rolloutsState: RolloutsState) = println(rolloutsState)
        })
    val assignments = generateSequence(::readlnOrNull).filter { it.isNotBlank() }.map {
        // Each line needs at least five fields: rollout, variant, key, value and template version.
        // Fewer fields throw, extra ones are ignored, and a non-numeric version makes toLong
        // throw.
        val (rolloutId, variantId, key, value, version) = it.trim().split(Regex("\\s+"))
        FirebaseAssignment.builder().setRolloutId(rolloutId).setVariantId(variantId)
            .setParameterKey(key).setParameterValue(value).setTemplateVersion(version.toLong()).build()
    }.toSet()
    // Publishes only after input ends, so every line goes into a single state.
    subscribers.forEach { it.onRolloutsStateChanged(FirebaseState.create(assignments)) }
}
