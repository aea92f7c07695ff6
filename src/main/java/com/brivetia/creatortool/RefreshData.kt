package com.brivetia.creatortool

/**
 * 刷新数据
 */
private suspend fun CreatorToolFragment.refreshData() {
    // Delegates to getData without clearing the adapter first.
    getData()
}
