/*
 * Acts only on an emitted value of 2: it clears vm state, suspends 500 ms, then sets the shared UI
 * height to 2.
 */
package com.brivetia.creatortool

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class HeightUpdateCollector(
    private val fragment: TxtVideoFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (2 == value) {
            fragment.vm.clearState()
            delay(500L)
            fragment.sharedViewModel.updateUIHeight(2)
        }
    }
}
