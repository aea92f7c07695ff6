/*
 * Ends refresh and load-more after a failed fetch and picks the empty view. Connect, timeout and
 * unknown-host errors mark the last request as failed; any other exception is treated like a
 * successful fetch that returned nothing.
 */
package com.brivetia.creatortool

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

private fun handleFetchError(fragment: CreatorToolFragment, e: Exception) {
    if (!fragment.isViewAttached()) {
        return
    }
    fragment.binding.refresh.finishRefresh(false)
    fragment.binding.refresh.finishLoadMoreWithNoMoreData()
    if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException) {
        fragment.lastTaskRequestResult = false
        fragment.setEmptyView(false, fragment.sharedViewModel.currentPage(), fragment.binding.cbProcessing.isChecked)
    } else {
        fragment.lastTaskRequestResult = true        
        fragment.setEmptyView(true, fragment.sharedViewModel.currentPage(), fragment.binding.cbProcessing.isChecked)
    }
}
