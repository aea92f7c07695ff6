/*
 * Receiver form of trackEvent, so "name".trackEvent { } sends the same event as the plain call.
 */
package tracking

import org.json.JSONObject

/**
 * Sends the event named by this string; the block fills its properties.
 */
fun String.trackEvent(properties: JSONObject.() -> Unit) {
    trackEvent(this, properties)
}
