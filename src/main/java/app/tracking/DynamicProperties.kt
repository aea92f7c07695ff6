/*
 * Per-user values that SensorsAnalytics sends as uid, is_member and member_type.
 */
package app.tracking

data class DynamicProperties(
    val uid: String,
    val isMember: Boolean,
    val memberType: String
)
