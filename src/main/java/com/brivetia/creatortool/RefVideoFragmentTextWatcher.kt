/*
 * Toggles the credit display through a shared flag as the text changes. While the flag is true,
 * non-blank text with picked images clears it and requests a credit update; while it is false,
 * blank text nulls the credit and restores the flag.
 */
package com.brivetia.creatortool

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class RefVideoFragmentTextWatcher(
    private val creditFlag: Ref.BooleanRef,
    private val fragment: RefVideoFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // For example, typing with no picked images leaves the flag true and changes nothing.
        if (!s.isNullOrBlank() && creditFlag.element) {
            if (!fragment.vm.pickImageListLiveData.value.isNullOrEmpty()) {
                creditFlag.element = false
                fragment.vm.updateCredit(true)
                return
            }
        }
        if (!creditFlag.element) {
            if (!s.isNullOrBlank()) return
            fragment.vm.creditLiveData.postValue(null)
            creditFlag.element = true
        }
    }
}
