/*
 * Ends a pending load-more as failed, but only while the view is attached.
 */
package com.brivetia.creatortool

internal fun CreatorToolFragment.finishLoadMoreIfAttached() {
    if (!isViewAttached()) return
    binding.refresh.finishLoadMore(false)
}
