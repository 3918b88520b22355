/*
 * Adapts the Android Remote Config interop to this package's own types. Each subscriber passed in
 * is wrapped in an Android subscriber, and every Android rollouts update is copied field by field
 * into RolloutAssignment and RolloutsState before being passed on.
 */
package zone.ien.firebase.remoteconfig.interop

import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutAssignment
import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutsState
import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

// Wrapper for Android
class AndroidFirebaseRemoteConfigInterop(
    internal val androidInterop: com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
) : FirebaseRemoteConfigInterop {
    override fun registerRolloutsStateSubscriber(
        namespace: String, 
        subscriber: RolloutsStateSubscriber
    ) {
        // Forward Android rollout updates to the given subscriber
        val androidSubscriber = 
            object : com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber {
                override fun onRolloutsStateChanged(rolloutsState: com.google.firebase.remoteconfig.interop.rollouts.RolloutsState) {
                    // Each Android assignment becomes one RolloutAssignment, and toSet then merges
                    // copies that are equal as data-class values, so two assignments with all five
                    // fields the same leave one entry.
                    val assignments = rolloutsState.rolloutAssignments.map { 
                        RolloutAssignment(
                            it.rolloutId,  
                            it.variantId,
                            it.parameterKey,
                            it.parameterValue,
                            it.templateVersion
                        )
                    }.toSet()
                    // The wrapped subscriber runs synchronously inside the Android callback, on
                    // that callback's thread.
                    subscriber.onRolloutsStateChanged(RolloutsState(assignments))
                }
            }
        // Registration uses the same namespace, and this class keeps no reference to the wrapper
        // it creates.
        androidInterop.registerRolloutsStateSubscriber(namespace, androidSubscriber)
    }
}
