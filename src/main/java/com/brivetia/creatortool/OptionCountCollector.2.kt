package com.brivetia.creatortool

import flow.FlowCollector

class OptionCountCollector(
    private val fragment: TxtVideoFragment
) : FlowCollector<Int> {
    /**
     * Every emission calls openCloseOption(false); the count itself is never read.
     */
    override suspend fun emit(value: Int) {
        fragment.openCloseOption(false)
    }

}
