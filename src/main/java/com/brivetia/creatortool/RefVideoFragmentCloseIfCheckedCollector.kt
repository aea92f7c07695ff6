/*
 * Collects Boolean emissions and calls openCloseOption(open = false) on the fragment for each true
 * value; false values are ignored.
 */
package com.brivetia.creatortool

import kotlinx.coroutines.flow.FlowCollector

class RefVideoFragmentCloseIfCheckedCollector(private val fragment: RefVideoFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fun closeOptionsIfChecked() {
            if (value) {
                fragment.openCloseOption(open = false)
            }
        }
        closeOptionsIfChecked()
    }
}
