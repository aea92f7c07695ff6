/*
 * Forwards to trackEvent unchanged, so each call fills and sends a new JSONObject. Nothing is kept
 * between calls.
 */
package tracking

import org.json.JSONObject

/**
 * Analytics events of the app's screens, sent through Sensors (app.tracking.SensorsAnalytics).
 */
object AppSensorsData {

    /** Sends eventName with the properties the block puts in. */
    fun track(eventName: String, properties: JSONObject.() -> Unit) {
        trackEvent(eventName, properties)
    }
}
