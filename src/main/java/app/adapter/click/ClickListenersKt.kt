/*
 * Extension functions that register a click callback on a BaseQuickAdapter wrapped in a new
 * DebouncedClickListener, so repeat clicks are dropped before the callback runs. Each call builds
 * its own listener, so each registration keeps separate debounce timing, and each returns what the
 * adapter's registration method returns.
 */
package app.adapter.click

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter4.BaseQuickAdapter

fun <T : Any> BaseQuickAdapter<T, *>.addItemChildClickListener(
    @IdRes id: Int, intervalMillis: Long = 500,
    block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T, *> {
    return addOnItemChildClickListener(
        id,
        object : DebouncedClickListener<T>(intervalMillis) {
            override fun onDebouncedClick(
                adapter: BaseQuickAdapter<T, *>,
                view: View,
                position: Int
            ) {
                // Only clicks that pass the debounce reach block's `onItemClick`.
                block.onItemClick(adapter, view, position)
            }
        })
}

fun <T : Any> BaseQuickAdapter<T, *>.setItemClickListener(
    intervalMillis: Long = 500,
    block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T, *> {
    return setOnItemClickListener(object : DebouncedClickListener<T>(intervalMillis) {
        override fun onDebouncedClick(
            adapter: BaseQuickAdapter<T, *>,
            view: View,
            position: Int
        ) {
            // Item clicks reach this only after passing the debounce check in onClick.
            block.onClick(adapter, view, position)
        }
    })
}
