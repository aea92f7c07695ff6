/*
 * Produces creation extras in order of preference: the producer's non-null value, the owner's
 * default extras when available, or CreationExtras.Empty.
 */
package com.brivetia.mine

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class MineRootFragmentViewModelsDefault9 ( @JvmField val extrasProducer : Function0< CreationExtras? >? , @JvmField val ownerLazy : Lazy< ViewModelStoreOwner > ) : Lambda< CreationExtras > ( 0 ) , Function0< CreationExtras > {
    /**
     * With a producer that returns null, the owner's defaults are still consulted before falling
     * back to empty.
     */
    override fun invoke () : CreationExtras = extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
