/*
 * Snapshot of rollout assignments, held in a set so equal assignments appear once.
 */
package zone.ien.firebase.remoteconfig.interop.rollouts

data class RolloutsState(val rolloutAssignments: Set<RolloutAssignment>)
