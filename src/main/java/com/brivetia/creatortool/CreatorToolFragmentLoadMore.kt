/*
 * Fetches the next page through the view model, filtered by the processing checkbox, then switches
 * to the main thread to show the new tasks or a failure; the processing checkbox is re-enabled
 * afterwards.
 */
package com.brivetia.creatortool

import com.brivetia.log.VLog
import com.brivetia.utils.extension.withContextMain

internal suspend fun CreatorToolFragment.loadMore() {
    try {
        val isChecked = binding.cbProcessing.isChecked
        val newList = vm.loadData(isChecked)
        if (newList != null) {
            newList.size
            withContextMain(block = { updateTasks(newList) })
        } else {
            withContextMain(block = { showLoadFailed() })
        }
    } catch (e: Exception) {
        VLog.e("CreatorToolFragment", "loadMore: $e")
        // An exception ends the load-more as failed without the toast that a null result shows.
        withContextMain(block = { finishLoadMoreIfAttached() })
    }
    // Reached after a result, a null or a caught exception.
    enableProcessingClick()
}
