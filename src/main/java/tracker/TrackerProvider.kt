package tracker

import app.tracking.SensorsAnalytics
import com.brivetia.analytics.tracks.CreatorEventTracks
import com.brivetia.analytics.tracks.ProductsTracks

/** Analytics trackers of the Me page, and the task and products trackers of the creator tool's task list. */
object TrackerProvider {
    private val upgradeTracker = Tracker("me_upgrade_card_click")
    private val events = CreatorEventTracks()

    /** The tracker of the upgrade (VIP) card. */
    fun getTracker(): Tracker = upgradeTracker

    val instance: TrackerProvider get() = this
    @JvmName("instanceOf") fun getInstance(): TrackerProvider = this
    fun taskTracker(): CreatorEventTracks = events
    fun productTracker(): ProductsTracks = tracking.TrackerProvider.productsTracker()

    class Tracker(private val eventName: String) {
        /** Sends this tracker's event. */
        fun track() {
            SensorsAnalytics.trackEvent(eventName)
        }
    }
}
