package tracking

import com.brivetia.analytics.tracks.CreateClickTracker
import com.brivetia.analytics.tracks.CreatorEventTracks
import com.brivetia.analytics.tracks.ProductsTracks

/**
 * Entry point to the app's trackers, reached under several accessor names by the create pages.
 */
object TrackerProvider {
    private val products = ProductsTracks()
    private val events = CreatorEventTracks()

    val instance: TrackerProvider get() = this
    fun instance(): TrackerProvider = this
    fun get(): TrackerProvider = this
    @JvmName("instanceOf") fun getInstance(): TrackerProvider = this
    fun getTracker(): TrackerProvider = this

    val tracker: ProductsTracks get() = products
    fun tracker(): ProductsTracks = products
    fun currentTracker(): ProductsTracks = products
    fun productsTracker(): ProductsTracks = products
    fun productTracker(): ProductsTracks = products

    fun checkPoint(): CreateClickTracker = CreateClickTracker()
    fun creatorTools(): CreatorEventTracks = events
    fun taskTracker(): CreatorEventTracks = events
    fun eventTracker(): TrackerProvider = this
    fun optionTracker(): CreatorEventTracks = events
    val videoTracker: VideoTracker get() = VideoTracker

    object VideoTracker {
        val optionTracker: CreatorEventTracks get() = events
        fun actionInputPrompt() = events.actionInputPrompt()
    }
}
