package zone.ien.firebase.remoteconfig.interop.rollouts

// Wrappers for Rollouts
data class RolloutAssignment(
    val rolloutId: String,
    val variantId: String,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long
)
