/*
 * Acts only on the value 1. It clears the vm state, waits 500 ms, then sets the shared UI height
 * to 1.
 */
package com.brivetia.creatortool

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class StepHeightCollector(private val fragment: ImgVideoFragment,): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (1==value){
            fragment.vm.clearState()
            delay(500)
            fragment.sharedViewModel.updateUIHeight(1)
        }
    }
}
