/*
 * Checks that registering a shared-type rollouts subscriber passes its namespace and one Firebase
 * subscriber to the constructor's callback. It also checks that each Firebase state pushed through
 * that subscriber reaches ours converted and in order.
 */
package zone.ien.firebase.remoteconfig.interop

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment as FirebaseAssignment
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState as FirebaseState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber as FirebaseSubscriber
import org.junit.Assert.assertEquals
import org.junit.Test
import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutAssignment
import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutsState
import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

class AndroidFirebaseRemoteConfigInteropTest {
    /**
     * Number n yields rollout rn, variant vn, key kn, value pn and template version n, so
     * firebase(1, 2) holds two such assignments.
     */
    private fun firebase(vararg ns: Int) = FirebaseState.create(ns.map {
        FirebaseAssignment.builder().setRolloutId("r$it").setVariantId("v$it").setParameterKey("k$it")
            .setParameterValue("p$it").setTemplateVersion(it.toLong()).build()
    }.toSet())

    /**
     * Builds the same fields as shared types, so the equality check confirms that each field
     * survives conversion.
     */
    private fun shared(vararg ns: Int) =
        RolloutsState(ns.map { RolloutAssignment("r$it", "v$it", "k$it", "p$it", it.toLong()) }.toSet())

    @Test
    fun forwardsEachPublishedState() {
        val calls = mutableListOf<Pair<String, FirebaseSubscriber>>()
        val received = mutableListOf<RolloutsState>()
        AndroidFirebaseRemoteConfigInterop { ns, it -> calls += ns to it }
            .registerRolloutsStateSubscriber("firebase", object : RolloutsStateSubscriber {
                override fun onRolloutsStateChanged(rolloutsState: RolloutsState) { received += rolloutsState }
            })
        // single() fails unless registration invoked the callback exactly once.
        val (namespace, subscriber) = calls.single()
        subscriber.onRolloutsStateChanged(firebase(1, 2))
        subscriber.onRolloutsStateChanged(firebase(3))
        assertEquals("firebase", namespace)
        // Expects one forwarded state per publish, in publish order.
        assertEquals(listOf(shared(1, 2), shared(3)), received)
    }
}
