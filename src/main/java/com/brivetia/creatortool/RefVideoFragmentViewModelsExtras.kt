/*
 * Supplies CreationExtras for building view models: an explicit producer wins, otherwise the
 * owner's default extras, else the empty set.
 */
package com.brivetia.creatortool

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import lazy.OwnerLazy

class RefVideoFragmentViewModelsExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerProducer: OwnerLazy,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: run {
            // Inside run, so the owner is resolved only when no explicit producer exists or it
            // returned null.
            val owner = ownerProducer.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
}
