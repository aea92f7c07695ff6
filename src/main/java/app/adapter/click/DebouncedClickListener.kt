/*
 * Drops any click that arrives within intervalMillis of the last accepted one and hands accepted
 * clicks to onDebouncedClick. Item clicks enter through onClick and child clicks through
 * onItemClick, and both share lastClickTime.
 */
package app.adapter.click

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

abstract class DebouncedClickListener<T : Any>(private val intervalMillis: Long) :
    BaseQuickAdapter.OnItemClickListener<T>,
    BaseQuickAdapter.OnItemChildClickListener<T> {
    private var lastClickTime: Long = 0

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val cur = System.currentTimeMillis()
        val gap = cur - lastClickTime
        // With interval 500 and the last accepted click at 1000, a click at 1300 (gap 300) is
        // dropped and one at 1600 passes; a negative gap, from a clock set back, is let through
        // and resets the time.
        if (gap < intervalMillis && gap >= 0) {
            return
        }
        lastClickTime = cur
        onDebouncedClick(adapter, view, position)
    }

    abstract fun onDebouncedClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val cur = System.currentTimeMillis()
        val gap = cur - lastClickTime
        if (gap < intervalMillis && gap >= 0) {
            return
        }
        lastClickTime = cur
        onDebouncedClick(adapter, view, position)
    }
}
