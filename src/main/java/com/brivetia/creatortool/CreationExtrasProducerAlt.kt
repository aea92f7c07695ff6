/*
 * Supplies CreationExtras on demand: the producer's extras win, then the owner's default extras,
 * then CreationExtras.Empty.
 */
package com.brivetia.creatortool

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducerAlt(
    private val ownerProducer: (() -> Any)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer or null result falls through, and a non-null result of another type
        // throws ClassCastException.
        val producerExtras = ownerProducer?.invoke() as CreationExtras?
        if (producerExtras != null) return producerExtras

        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
