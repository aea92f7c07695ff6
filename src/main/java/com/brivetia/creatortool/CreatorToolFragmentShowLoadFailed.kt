/*
 * Shows a load-failed toast and ends the load-more as failed, only while the view is attached.
 */
package com.brivetia.creatortool

import com.brivetia.utils.ToastUtils

internal fun CreatorToolFragment.showLoadFailed() {
    if (!isViewAttached()) return
    ToastUtils.showText("Load failed")
    binding.refresh.finishLoadMore(false)
}
