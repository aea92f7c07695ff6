/*
 * Holds a single ProductsTracks and a single CreatorEventTracks, which every accessor, both nested
 * objects and the other tracker classes hand out. Only checkPoint makes a new tracker per call.
 * PayTracker keeps the current entrance in a global field, and its events add that field when it
 * is set.
 */
package tracking

import com.brivetia.analytics.tracks.CreateClickTracker
import com.brivetia.analytics.tracks.CreatorEventTracks
import com.brivetia.analytics.tracks.ProductsTracks

/**
 * The subscription screens' analytics ([tracker], [get]: the buy, close, renew and
 * payment-outcome events, sent through [trackEvent] with the entrance the user came from), and
 * the create pages' trackers, reached under several accessor names.
 */
object TrackerProvider {
    private val products = ProductsTracks()
    private val events = CreatorEventTracks()

    /** The tracker of the subscription screens. */
    fun tracker(): PayTracker = PayTracker

    /** Same as [tracker]. */
    fun get(): PayTracker = PayTracker

    /**
     * These four all return the same CreatorTrackers object.
     */
    val instance: CreatorTrackers get() = CreatorTrackers
    fun instance(): CreatorTrackers = CreatorTrackers
    /**
     * Named instanceOf for Java, so it does not clash with the instance property's getInstance
     * getter.
     */
    @JvmName("instanceOf") fun getInstance(): CreatorTrackers = CreatorTrackers
    fun getTracker(): CreatorTrackers = CreatorTrackers

    val tracker: ProductsTracks get() = products
    fun currentTracker(): ProductsTracks = products
    fun productsTracker(): ProductsTracks = products
    fun productTracker(): ProductsTracks = products

    /**
     * Unlike the other accessors, this creates a new CreateClickTracker on every call.
     */
    fun checkPoint(): CreateClickTracker = CreateClickTracker()
    fun creatorTools(): CreatorEventTracks = events
    fun taskTracker(): CreatorEventTracks = events
    fun eventTracker(): TrackerProvider = this
    fun optionTracker(): CreatorEventTracks = events
    val videoTracker: VideoTracker get() = VideoTracker

    /** The create pages' trackers as instance()/getTracker() hand them out. */
    object CreatorTrackers {
        /**
         * Reads the enclosing object's private instances, so these return the same trackers
         * TrackerProvider hands out directly.
         */
        fun tracker(): ProductsTracks = products
        fun productTracker(): ProductsTracks = products
        fun taskTracker(): CreatorEventTracks = events
        fun creatorTools(): CreatorEventTracks = events
        fun checkPoint(): CreateClickTracker = CreateClickTracker()
    }

    object VideoTracker {
        val optionTracker: CreatorEventTracks get() = events
        fun actionInputPrompt() = events.actionInputPrompt()
    }
}

/**
 * entrance stays set across visits until reset or reassignment, so every event reports the last
 * entrance stored.
 */
object PayTracker {

    /** Where the user entered the subscription screens from; null when not known. */
    var entrance: String? = null

    /** Forgets the entrance before a new visit. */
    fun reset() {
        entrance = null
    }

    /**
     * With entrance set to "home", this sends sub_page_element_click with element_name buy and
     * entrance home. Without an entrance, the key is left out.
     */
    fun trackBuyClick() = click("buy")

    fun trackCloseClick() = click("close")

    fun trackRenewClick() = click("manage_subscription")

    fun trackPaySuccess() = result(true)

    fun trackPayFailure() = result(false)

    private fun click(element: String) {
        trackEvent("sub_page_element_click") {
            put("element_name", element)
            entrance?.let { put("entrance", it) }
        }
    }

    /**
     * is_success is put as a JSON boolean: true for trackPaySuccess and false for trackPayFailure.
     */
    private fun result(success: Boolean) {
        trackEvent("sub_pay_result") {
            put("is_success", success)
            entrance?.let { put("entrance", it) }
        }
    }
}
