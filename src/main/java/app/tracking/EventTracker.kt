/*
 * Tracks a named event, letting the caller fill a fresh, empty JSONObject with its properties.
 */
package app.tracking

import org.json.JSONObject

object EventTracker {
    fun track(
        eventName: String,
        properties: (JSONObject) -> JSONObject
    ) {
        SensorsAnalytics.trackEventWithProperties(
            eventName, properties.invoke(JSONObject())

        )
    }
}
