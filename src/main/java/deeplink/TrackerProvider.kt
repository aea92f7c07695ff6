package deeplink

import tracking.trackEvent

/** The player's deep-link tracker: reports which task and creation an HD request came from. */
object TrackerProvider {
    fun getInstance(): TrackerProvider = this
    fun getDeeplinkTracker(): DeeplinkTracker = DeeplinkTracker

    object DeeplinkTracker {
        fun track(taskId: String, creationId: String) = trackEvent("deeplink_hd") {
            put("task_id", taskId)
            put("creation_id", creationId)
        }
    }
}
