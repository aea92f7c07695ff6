/*
 * Keeps a page counter for each named list. getPage returns 1 on first use or on refresh,
 * otherwise the stored value plus one, and saves the result; setPage overwrites the stored value.
 * For example, three calls for "feed" without refresh give 1, 2, 3, and a refresh call gives 1
 * again.
 */
package com.brivetia.base.ui.mvvm

import com.brivetia.utils.mvvm.vm.BaseFrameViewModel

open class BaseMVVMViewModel: BaseFrameViewModel() {
    private val pageMap by lazy {
        mutableMapOf<String, Int>()
    }

    fun getPage(name: String, isRefresh: Boolean): Int {
        val pageIndex = pageMap[name]
        val result = if (pageIndex == null || isRefresh) {
            1
        } else {
            pageIndex + 1
        }
        pageMap[name] = result
        return result
    }

    fun setPage(name: String, page: Int) {
        pageMap[name] = page
    }
}
