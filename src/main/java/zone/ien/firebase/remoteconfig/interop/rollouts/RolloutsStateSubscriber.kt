/*
 * Callback that receives each new rollouts snapshot for its namespace.
 */
package zone.ien.firebase.remoteconfig.interop.rollouts

interface RolloutsStateSubscriber {
    fun onRolloutsStateChanged(rolloutsState: RolloutsState)
}
