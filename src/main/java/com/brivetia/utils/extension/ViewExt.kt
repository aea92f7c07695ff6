/*
 * Click helpers that ignore repeated taps within a time window and report each click to the
 * Sensors analytics helper, plus a top-margin setter. The interval variant keeps its window and
 * its last accepted time in view tags, so this state lives on the View, and calling
 * setIntervalClickListener again replaces the window.
 */
package com.brivetia.utils.extension

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brivetia.utils.ViewIds

private var tagIdTriggerLastTime = ViewIds.tag_id_trigger_last_time

private var tagIdTriggerDelay = ViewIds.tag_id_trigger_delay

@JvmName("setThrottledClickListener")
inline fun View.setOnClickListener(
    crossinline clickAction: (View) -> Unit
) {
    val throttleMs = 500L
    // The listener lambda captures this value, so every click on the view shares it until the
    // listener is replaced. Starting at 0 lets the first click pass.
    var triggerLastTime = 0L
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - triggerLastTime >= throttleMs) {
            triggerLastTime = currentTime
            clickAction.invoke(it)
        }
        // This runs for throttled clicks too, so analytics counts every tap, not only the accepted
        // ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}

// 间隔存于 tagIdTriggerLastTime，上次点击时间存于 tagIdTriggerDelay
fun View.isTriggerAllowed(): Boolean {
    // With no tags set, the window is 600 and the last time is 0, so the first call returns true.
    // For example, last 1000, now 1500 and window 600 give false, and the stored time stays 1000.
    val delay = (getTag(tagIdTriggerLastTime) as Long?) ?: 600
    val lastTime = (getTag(tagIdTriggerDelay) as Long?) ?: 0
    val currentTime = System.currentTimeMillis()
    return if (currentTime - lastTime >= delay) {
        setTag(tagIdTriggerDelay, currentTime)
        true
    } else {
        false
    }
}

/**
 * 设置顶部Margin
 * @receiver View
 * return: View
 */
fun View.setTopMargin(topMargin: Int): View {
    var lp = layoutParams
    // A view without params gets new MATCH_PARENT by WRAP_CONTENT margin params, so the margin can
    // still be stored.
    if (lp == null) {
        lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    // Only params that carry margins get the margin. Any other type throws.
    when (lp) {
        is LinearLayout.LayoutParams -> {
            lp.topMargin = topMargin
        }

        is RecyclerView.LayoutParams -> {
            lp.topMargin = topMargin
        }

        is RelativeLayout.LayoutParams -> {
            lp.topMargin = topMargin
        }

        is FrameLayout.LayoutParams -> {
            lp.topMargin = topMargin
        }

        is Toolbar.LayoutParams -> {
            lp.topMargin = topMargin
        }

        is androidx.appcompat.widget.Toolbar.LayoutParams -> {
            lp.topMargin = topMargin
        }

        is ConstraintLayout.LayoutParams -> {
            lp.topMargin = topMargin
        }

        is ViewGroup.MarginLayoutParams -> {
            lp.topMargin = topMargin
        }

        else -> {
            throw ClassCastException("未实现需要添加")
        }
    }
    // Reassigning layoutParams requests a layout pass, so the new margin takes effect.
    layoutParams = lp
    return this

}

fun View.setIntervalClickListener(interval: Long = 600L, block: (View) -> Unit) {
    setTag(tagIdTriggerLastTime, interval)
    setOnClickListener {
        if (it.isTriggerAllowed()) block.invoke(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}

inline fun View.setTrackedClickListener(crossinline block: (View) -> Unit) {
    setOnClickListener {
        block.invoke(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
