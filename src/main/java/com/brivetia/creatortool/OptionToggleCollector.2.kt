package com.brivetia.creatortool

import flow.FlowCollector

class OptionToggleCollector(
    private val fragment: TxtVideoFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only true calls openCloseOption(false); false emissions do nothing.
        if (value) {
            fragment.openCloseOption(false)
        }
    }
}
