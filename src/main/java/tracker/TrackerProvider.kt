package tracker

import app.tracking.SensorsAnalytics

/** Analytics trackers of the Me page. */
object TrackerProvider {
    private val upgradeTracker = Tracker("me_upgrade_card_click")

    /** The tracker of the upgrade (VIP) card. */
    fun getTracker(): Tracker = upgradeTracker

    class Tracker(private val eventName: String) {
        /** Sends this tracker's event. */
        fun track() {
            SensorsAnalytics.trackEvent(eventName)
        }
    }
}
