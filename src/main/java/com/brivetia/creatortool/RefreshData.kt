package com.brivetia.creatortool

/**
 * 刷新数据
 */
private suspend fun CreatorToolFragment.refreshData() {
    // Delegates to getData, which clears the rows before it shows the first page again.
    getData()
}
