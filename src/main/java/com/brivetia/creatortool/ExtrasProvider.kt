/*
 * Supplies CreationExtras on demand for a view model lookup, as a no-argument function object.
 */
package com.brivetia.creatortool

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras if any, else the owner's default creation extras. */
internal class ExtrasProvider(
    private val extras: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is read only when no extras callback is given, so it is not resolved
        // otherwise.
        return extras?.invoke() ?: owner.value.let { lifecycleOwner ->
            if (lifecycleOwner is HasDefaultViewModelProviderFactory) {
                lifecycleOwner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory gets an empty set of extras.
                CreationExtras.Empty
            }
        }
    }
}
