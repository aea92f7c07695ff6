/*
 * Turns purchase-path clicks into three analytics events. products_refer_click and
 * out_of_credits_show carry an element and a page, and dialog_click carries a dialog and a button
 * name. Many public methods are aliases for one of these, so every caller's name sends the same
 * event.
 */
package com.brivetia.analytics.tracks

import app.tracking.SensorsAnalytics
import org.json.JSONObject

/**
 * Sends the purchase-path events of the create pages (upgrade prompts, out-of-credit dialogs and
 * the paid option buttons that lead to the products page) to SensorsAnalytics.
 */
class ProductsTracks {

    /** The element that led the user toward the products page. */
    enum class ReferElement(val value: String) {
        /**
         * The value strings are what is sent as refer_element; renaming a constant does not change
         * the event.
         */
        BTN_15_8("btn_15_8"),
        BTN_15_720("btn_15_720"),
        BTN_15_1080("btn_15_1080"),
        BTN_15_AMOUNT("btn_15_amount"),
        BTN_20_8("btn_20_8"),
        BTN_20_720("btn_20_720"),
        BTN_20_1080("btn_20_1080"),
        BTN_20_AMOUNT("btn_20_amount"),
        BTN_30_8("btn_30_8"),
        BTN_30_720("btn_30_720"),
        BTN_30_1080("btn_30_1080"),
        BTN_30_AMOUNT("btn_30_amount"),
        BTN_OFFPEAK("btn_offpeak"),
        BTN_UPSCALE("btn_upscale"),
        OUT_OF_CREDITS("out_of_credits"),
    }

    /** The create page the element sits on. */
    enum class ReferPage(val value: String) {
        /**
         * Values match CreatorTools.CreatorPage and go out as refer_page.
         */
        P_TEXT2VIDEO("create/text2video"),
        P_IMAGE2VIDEO("create/image2video"),
        P_CHARCTER2VIDEO("create/charcter2video"),
    }

    /**
     * Both properties come from the enums' value strings, never from the constant names.
     */
    fun trackReferClick(element: ReferElement, page: ReferPage) {
        SensorsAnalytics.trackEventWithProperties("products_refer_click", JSONObject().apply {
            put("refer_element", element.value)
            put("refer_page", page.value)
        })
    }

    /**
     * trackBuyClick and click send exactly the products_refer_click event of trackReferClick.
     */
    fun trackBuyClick(element: ReferElement, page: ReferPage) = trackReferClick(element, page)

    fun click(element: ReferElement, page: ReferPage) = trackReferClick(element, page)

    fun trackOutOfCreditsRefer(element: ReferElement, page: ReferPage) {
        SensorsAnalytics.trackEventWithProperties("out_of_credits_show", JSONObject().apply {
            put("refer_element", element.value)
            put("refer_page", page.value)
        })
    }

    /**
     * trackElement and trackOutOfCredits both send out_of_credits_show.
     */
    fun trackElement(element: ReferElement, page: ReferPage) = trackOutOfCreditsRefer(element, page)

    fun trackOutOfCredits(element: ReferElement, page: ReferPage) = trackOutOfCreditsRefer(element, page)

    /**
     * The out-of-credits dialog reports its buttons as left and right, not by their labels.
     */
    fun trackCreditsDialogLeftClick() = dialogClick("out_of_credits", "left")

    fun trackCreditsDialogRightClick() = dialogClick("out_of_credits", "right")

    fun trackUpgradeClick() = dialogClick("upgrade", "upgrade")

    /**
     * trackUpgradeClicked and upgradeDialogUpgradeClick are aliases. The got-it and dismiss clicks
     * use the same upgrade dialog name.
     */
    fun trackUpgradeClicked() = trackUpgradeClick()

    fun upgradeDialogUpgradeClick() = trackUpgradeClick()

    fun trackGotItClick() = dialogClick("upgrade", "got_it")

    fun trackGotItClicked() = trackGotItClick()

    fun upgradeDialogGotItClick() = trackGotItClick()

    fun trackDismissClick() = dialogClick("upgrade", "dismiss")

    /**
     * These two go to CreateClickTracker instead of this class's own events.
     */
    fun trackCreatorClose() = CreateClickTracker().trackElementClick("element_close")

    fun trackSelectModelClick() = CreateClickTracker().trackModelSwitchClick()

    private fun dialogClick(dialog: String, button: String) {
        SensorsAnalytics.trackEventWithProperties("dialog_click", JSONObject().apply {
            put("dialog_name", dialog)
            put("button_name", button)
        })
    }
}
