/*
 * The single instance is created lazily on first access to Tracker.instance; onCreditsEntry sends
 * the event named credits_entry.
 */
package app.tracker

import app.tracking.SensorsAnalytics

/**
 * Funnel events of the purchase path, sent through SensorsAnalytics.
 */
class Tracker private constructor() {

    /**
     * The user opened the products screen from the credits badge.
     */
    fun onCreditsEntry() {
        SensorsAnalytics.trackEvent("credits_entry")
    }

    companion object {
        val instance: Tracker by lazy { Tracker() }
    }
}
