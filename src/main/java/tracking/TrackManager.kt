/*
 * Forwards to tracking.TrackerProvider, so it shares that object's single ProductsTracks.
 */
package tracking

import com.brivetia.analytics.tracks.ProductsTracks

/** The products tracker as the text-to-video create path reaches it. */
object TrackManager {
    fun tracker(): ProductsTracks = TrackerProvider.productsTracker()
}
