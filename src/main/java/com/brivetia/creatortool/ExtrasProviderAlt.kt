/*
 * Supplies CreationExtras on demand: the caller's callback wins, otherwise the owner's default
 * extras, otherwise an empty set.
 */
package com.brivetia.creatortool

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProviderAlt(
    private val extras: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Copied to a local so the null check smart-casts it to a callable.
        val callback = extras
        if (callback != null) return callback()

        // Reading the lazy value resolves the owner on the first call only.
        val lifecycleOwner = owner.value
        return if (lifecycleOwner is HasDefaultViewModelProviderFactory) {
            lifecycleOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
