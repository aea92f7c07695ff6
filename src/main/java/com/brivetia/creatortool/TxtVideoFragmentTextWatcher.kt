/*
 * Watches text edits and toggles credit state through a shared flag; only afterTextChanged does
 * any work.
 */
package com.brivetia.creatortool

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class TxtVideoFragmentTextWatcher(
    private val flag: Ref.BooleanRef,
    private val fragment: TxtVideoFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.isBlank()) {
            flag.element = true
            fragment.vm.creditLiveData.postValue(null)
        } else if (flag.element) {
            flag.element = false
            fragment.vm.updateCredit(true)
        }
    }

}
