/*
 * App-wide values registered once as super properties at startup.
 */
package app.tracking

data class StaticProperties(
    val appVersion: String,
    val language: String,
    val website: String
)
