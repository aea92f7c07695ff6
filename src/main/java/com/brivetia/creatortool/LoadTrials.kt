/*
 * Loads trial data by delegating to the shared view model's getTrials.
 */
package com.brivetia.creatortool

/**
 * 加载试用数据
 */
private suspend fun CreatorToolFragment.loadTrials() {
    sharedViewModel.getTrials()
}
