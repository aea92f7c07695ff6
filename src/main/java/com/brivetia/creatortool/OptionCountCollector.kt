package com.brivetia.creatortool

import com.brivetia.utils.extension.withFragmentScope
import kotlinx.coroutines.flow.FlowCollector

class OptionCountCollector(val fragment: ImgVideoFragment,): FlowCollector<Int> {
    /**
     * Any emitted count triggers openCloseOption(false); the value itself is never read.
     */
    override suspend fun emit(value: Int) {
        withFragmentScope(fragment){
            if (fragment.isViewAttached()){
                fragment.openCloseOption(false)
            }
        }
    }
}
