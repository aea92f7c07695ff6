/*
 * Each call runs the block on a new JSONObject and passes it straight to SensorsAnalytics. Nothing
 * is kept between calls.
 */
package tracking

import app.tracking.SensorsAnalytics
import org.json.JSONObject

/**
 * Sends one analytics event; the block fills its properties.
 */
fun trackEvent(eventName: String, properties: JSONObject.() -> Unit) {
    SensorsAnalytics.trackEventWithProperties(eventName, JSONObject().apply(properties))
}
