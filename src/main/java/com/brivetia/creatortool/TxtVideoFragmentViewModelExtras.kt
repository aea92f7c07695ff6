/*
 * Supplies CreationExtras for view-model creation as a function object; the owner is read through
 * a Lazy, so it is only resolved when extras are requested and no producer is given.
 */
package com.brivetia.creatortool

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras from the producer, falling back to the owner's defaults.
 */
public class TxtVideoFragmentViewModelExtras(
    private val extrasProducer : (() -> CreationExtras)?,
    private val ownerLazy : Lazy<ViewModelStoreOwner>
)  : () -> CreationExtras {
    override fun invoke() : CreationExtras {
        // An owner that does not implement HasDefaultViewModelProviderFactory yields
        // CreationExtras.Empty rather than null.
        return extrasProducer?.invoke() ?: (ownerLazy
            .value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
         ?: CreationExtras.Empty
    }
}
