package com.brivetia.creatortool

import com.brivetia.utils.extension.withContextMain
import kotlinx.coroutines.flow.FlowCollector

/**
 * Closes a create page's option panel on every emission (the current page changed); the value
 * itself is never read. One copy for both pages that use it: the image page acts on the main
 * thread and only while its view is attached; the text page closes directly.
 */
class OptionCountCollector private constructor(
    private val closeOptions: suspend () -> Unit,
) : FlowCollector<Int> {

    constructor(fragment: ImgVideoFragment) : this({
        fragment.withContextMain {
            if (fragment.isViewAttached()) {
                fragment.openCloseOption(false)
            }
        }
    })

    constructor(fragment: TxtVideoFragment) : this({ fragment.openCloseOption(false) })

    override suspend fun emit(value: Int) {
        closeOptions()
    }
}
