/*
 * Holds one upgrade-card tracker and one CreatorEventTracks of its own. productTracker forwards to
 * tracking.TrackerProvider, so products events share that object's instance.
 */
package tracker

import app.tracking.SensorsAnalytics
import com.brivetia.analytics.tracks.CreatorEventTracks
import com.brivetia.analytics.tracks.ProductsTracks
import tracking.trackEvent

/**
 * Analytics trackers of the Me page, the task and products trackers of the creator tool's task list,
 * and the player's deep-link tracker.
 */
object TrackerProvider {
    private val upgradeTracker = Tracker("me_upgrade_card_click")
    private val events = CreatorEventTracks()

    /** The tracker of the upgrade (VIP) card. */
    fun getTracker(): Tracker = upgradeTracker

    val instance: TrackerProvider get() = this
    /**
     * Named instanceOf for Java, so it does not clash with the getInstance getter of the instance
     * property.
     */
    @JvmName("instanceOf") fun getInstance(): TrackerProvider = this
    fun taskTracker(): CreatorEventTracks = events
    fun productTracker(): ProductsTracks = tracking.TrackerProvider.productsTracker()
    fun getDeeplinkTracker(): DeeplinkTracker = DeeplinkTracker

    /** Reports which task and creation an HD request came from. */
    object DeeplinkTracker {
        /**
         * Builds the event through trackEvent, so both ids go into a fresh JSONObject on each
         * call.
         */
        fun track(taskId: String, creationId: String) = trackEvent("deeplink_hd") {
            put("task_id", taskId)
            put("creation_id", creationId)
        }
    }

    /**
     * Sends a fixed event name with no properties.
     */
    class Tracker(private val eventName: String) {
        /** Sends this tracker's event. */
        fun track() {
            SensorsAnalytics.trackEvent(eventName)
        }
    }
}
