/*
 * Pushes a fetched task list into the fragment's refresh control, adapter and empty view, doing
 * nothing once the view is detached.
 */
package com.brivetia.creatortool

import com.brivetia.model.Task

private fun applyFetchedTasks(fragment: CreatorToolFragment, tasks: List<Task>?) {
    if (!fragment.isViewAttached()) {
        return
    }
    fragment.binding.refresh.finishRefresh(tasks != null)
    // A null list, or one with fewer than 10 tasks, turns off further load-more.
    if ((tasks?.size ?: 0) < 10) {
        fragment.binding.refresh.finishLoadMoreWithNoMoreData()
    }
    fragment.adapter.submitList(tasks?.toMutableList())
    fragment.lastTaskRequestResult = true
    fragment.setEmptyView(true, fragment.sharedViewModel.currentPage(), fragment.binding.cbProcessing.isChecked)
}
