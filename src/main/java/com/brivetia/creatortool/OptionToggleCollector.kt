package com.brivetia.creatortool

import com.brivetia.utils.extension.launchFragmentScope
import kotlinx.coroutines.flow.FlowCollector

class OptionToggleCollector(private val fragment: ImgVideoFragment,): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        launchFragmentScope(fragment){
            // Only a true emission acts, and only while the fragment view is attached.
            if (value&&fragment.isViewAttached()){
                fragment.openCloseOption(false)
            }
        }
    }
}
