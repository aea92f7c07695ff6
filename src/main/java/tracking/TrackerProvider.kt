package tracking

/**
 * The subscription screens' analytics: the buy, close, renew and payment-outcome events, sent
 * through [trackEvent] with the entrance the user came from.
 */
object TrackerProvider {

    /** The tracker of the subscription screens. */
    fun tracker(): PayTracker = PayTracker

    /** Same as [tracker]. */
    fun get(): PayTracker = PayTracker
}

object PayTracker {

    /** Where the user entered the subscription screens from; null when not known. */
    var entrance: String? = null

    /** Forgets the entrance before a new visit. */
    fun reset() {
        entrance = null
    }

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

    private fun result(success: Boolean) {
        trackEvent("sub_pay_result") {
            put("is_success", success)
            entrance?.let { put("entrance", it) }
        }
    }
}
