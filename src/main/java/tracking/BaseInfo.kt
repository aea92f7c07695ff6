/*
 * A lazily created single instance whose tracker forwards to tracking.TrackerProvider, so it
 * shares that object's one ProductsTracks.
 */
package tracking

import com.brivetia.analytics.tracks.ProductsTracks

/** The products tracker as the reference-to-video create path reaches it. */
class BaseInfo private constructor() {
    fun tracker(): ProductsTracks = TrackerProvider.productsTracker()

    companion object {
        val instance: BaseInfo by lazy { BaseInfo() }
    }
}
