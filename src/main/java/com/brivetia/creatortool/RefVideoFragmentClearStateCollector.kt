/*
 * Collects Int emissions; only the value zero clears the fragment's view-model state and then
 * resets the shared UI height to zero.
 */
package com.brivetia.creatortool

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class RefVideoFragmentClearStateCollector(private val fragment: RefVideoFragment) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        suspend fun clearStateAndResetHeight() {
            if (value == 0) {
                fragment.vm.clearState()
                // The suspend delay keeps the height reset 500 ms behind clearState.
                delay(500)
                fragment.sharedViewModel.updateUIHeight(0)
            }
        }
        clearStateAndResetHeight()
    }
}
