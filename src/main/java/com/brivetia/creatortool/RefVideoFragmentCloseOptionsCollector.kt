/*
 * Collects Int emissions and calls openCloseOption(open = false) on the fragment for every value,
 * whatever number arrives.
 */
package com.brivetia.creatortool

import kotlinx.coroutines.flow.FlowCollector

class RefVideoFragmentCloseOptionsCollector(private val fragment: RefVideoFragment) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fun closeOptionsOnEmit() {
            fragment.openCloseOption(open = false)
        }
        closeOptionsOnEmit()
    }
}
