/*
 * Link span that hands its URL to a callback on click and records the click for analytics. It
 * draws the link without underline or shadow, and in the given colour if there is one. Neither
 * override calls super, so the span never opens the URL itself and the paint's link colour is not
 * applied.
 */
package com.brivetia.base.ui.view

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickURLSpan(
    url: String,
    val color: Int?,
    val clickListener: (String) -> Unit
) : URLSpan(url) {

    override fun onClick(widget: View) {
        clickListener.invoke(url)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.clearShadowLayer()
        color?.let {
            ds.color = it
        }
    }
}
