package tracker

import com.brivetia.analytics.tracks.CreatorEventTracks
import com.brivetia.analytics.tracks.ProductsTracks

/** Task and products trackers as the creator tool's task list reaches them. */
object TrackerProvider {
    private val events = CreatorEventTracks()
    val instance: TrackerProvider get() = this
    @JvmName("instanceOf") fun getInstance(): TrackerProvider = this
    fun taskTracker(): CreatorEventTracks = events
    fun productTracker(): ProductsTracks = tracking.TrackerProvider.productsTracker()
}
