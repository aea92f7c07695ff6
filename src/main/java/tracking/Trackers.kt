/*
 * Hands out trackers by topic: products() gives the purchase tracker, and creator() returns this
 * object so that creator().options() reaches the option tracker.
 */
package tracking

import com.brivetia.analytics.tracks.CreatorEventTracks
import com.brivetia.analytics.tracks.ProductsTracks

/** Trackers by topic: products (purchase path) and creator (create-page options). */
object Trackers {
    fun products(): ProductsTracks = TrackerProvider.productsTracker()
    fun creator(): Trackers = this
    fun options(): CreatorEventTracks = TrackerProvider.optionTracker()
}
