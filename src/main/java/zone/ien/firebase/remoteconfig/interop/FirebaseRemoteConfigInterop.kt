/*
 * Declares the single operation callers need: registering a rollouts-state subscriber under a
 * namespace.
 */
package zone.ien.firebase.remoteconfig.interop

import zone.ien.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

interface FirebaseRemoteConfigInterop {
    fun registerRolloutsStateSubscriber(namespace: String, subscriber: RolloutsStateSubscriber)
}
