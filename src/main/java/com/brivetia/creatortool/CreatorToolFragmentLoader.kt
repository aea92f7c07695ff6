package com.brivetia.creatortool

import com.brivetia.utils.extension.withContextMain

internal suspend fun loadFirstPage(fragment: CreatorToolFragment) {
    fragment.getData()
    // re-enable pull gestures once the first page has loaded
    fragment.withContextMain {
        fragment.binding.refresh.setEnableRefresh(true)
        fragment.binding.refresh.setEnableLoadMore(true)
    }
    // The flag is cleared only after getData returns and pull gestures are enabled.
    fragment.isFirstLoadData = false
}
