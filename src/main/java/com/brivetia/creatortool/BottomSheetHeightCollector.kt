/*
 * Forwards each emitted height to the fragment's updateVp2Height inside withContextMain.
 */
package com.brivetia.creatortool

import com.brivetia.utils.extension.withContextMain
import kotlinx.coroutines.flow.FlowCollector

internal class BottomSheetHeightCollector(
    private val fragment: CreatorToolFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        fragment.withContextMain {
            // Heights that arrive while the fragment reports no attached view are dropped.
            if (fragment.isViewAttached()) {
                fragment.updateVp2Height(value)
            }
        }
    }
}
