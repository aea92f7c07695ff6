package app.adapter.click

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Each call builds its own DebouncedClickListener, so the window applies per registration. A click
 * arriving within intervalMillis of the last accepted one is dropped.
 */
fun BaseQuickAdapter<*, *>.addItemChildClickListener(
    @IdRes id: Int, intervalMillis: Long = 500,
    block: BaseQuickAdapter.OnItemChildClickListener
): BaseQuickAdapter<*, *> {
    return addOnItemChildClickListener(
        id,
        object : DebouncedClickListener(intervalMillis) {
            override fun onDebouncedClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only clicks that pass the debounce reach block's `〇Ooo`.
                block.`〇Ooo`(adapter, view, position)
            }
        })
}

fun BaseQuickAdapter<*, *>.setItemClickListener(
    intervalMillis: Long = 500,
    block: BaseQuickAdapter.OnItemClickListener
): BaseQuickAdapter<*, *> {
    return setOnItemClickListener(object : DebouncedClickListener(intervalMillis) {
        override fun onDebouncedClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            block.`O8〇oO8〇88`(adapter, view, position)
        }
    })
}
