/*
 * Names the create pages for tracking. Each value matches the one in ProductsTracks.ReferPage, so
 * both kinds of event report a page the same way.
 */
package com.brivetia.analytics.tracks

/**
 * Tracking values of the create pages.
 */
object CreatorTools {
    /**
     * The page a create event comes from; value is the page title the fragment reports to
     * SensorsAnalytics (@SensorsDataFragmentTitle).
     */
    enum class CreatorPage(val value: String) {
        TEXT2VIDEO("create/text2video"),
        IMAGE2VIDEO("create/image2video"),
        CHARACTER2VIDEO("create/charcter2video")
    }
}
