/*
 * Appends a page of tasks if the view is attached; fewer than 10 items, e.g. 7, ends loading with
 * no more data.
 */
package com.brivetia.creatortool

import com.brivetia.model.Task

private fun CreatorToolFragment.finishRefresh(items: List<Task>) {
    if (isViewAttached()) {
        adapter.addAll(items)
        if (items.size < 10) {
            binding.refresh.finishLoadMoreWithNoMoreData()
        } else {
            binding.refresh.finishLoadMore(true)
        }
    }
}
