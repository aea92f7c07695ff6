/*
 * Makes clickable spans in a TextView's hint respond to taps the way links in its text do. On
 * ACTION_UP with blank text, it maps the touch into layout coordinates, reads the hint's private
 * layout and clicks the first ClickableSpan at the touched character. The event is then still
 * passed to LinkMovementMethod.
 */
package com.brivetia.creatortool.util

import android.text.Layout
import android.text.Spannable
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.brivetia.log.VLog
import java.lang.reflect.Field

class NoFocusLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Non-blank text means the hint is not shown, so normal link handling is enough.
            if (widget.text != null && !widget.text.isBlank()) {
                return super.onTouchEvent(widget, buffer, event)
            }
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Maps the touch into layout coordinates: x 50 with 10px of left padding and no scroll
            // becomes 40.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            // The hint is drawn by a private layout, so clicks on hint spans need it via reflection
            var hintLayout: Any? = null
            try {
                val field: Field = TextView::class.java.getDeclaredField("mHintLayout")
                field.isAccessible = true
                // If this fails, hintLayout stays null and the hint spans are not checked.
                hintLayout = field[widget]
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (hintLayout is Layout) {
                val hintLayout1: Layout = hintLayout
                val line: Int = hintLayout1.getLineForVertical(y)
                val off: Int = hintLayout1.getOffsetForHorizontal(line, x.toFloat())
                val start: Int = off.coerceAtLeast(0)
                // Caps the one-character range at the hint's end, so a touch past the last
                // character gives start equal to end and clicks nothing.
                val end: Int = (off + 1).coerceAtMost(widget.hint.length)
                VLog.d(
                    TAG,
                    "x: $x, y:$y, line:$line, off:$off,start:$start,end:$end, widget.hint:${widget.hint}"
                )
                if (start < end) {
                    val spans = (widget.hint as SpannedString).getSpans(
                        start,
                        off,
                        ClickableSpan::class.java
                    )
                    if (!spans.isEmpty()) {
                        spans.get(0).onClick(widget)
                    } else {
                        VLog.d(TAG, "no ClickableSpan")
                    }
                }
            }
        }
        // Reached for every event, including after a hint span has been clicked.
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private const val TAG = "NoFocusLinkMovementMethod"
    }
}
