/*
 * Chooses creation extras for a view model: the producer's result when it is non-null, otherwise
 * the host activity's default extras.
 */
package com.brivetia.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class MineRootFragmentActivityViewModelsDefault2 ( @JvmField val extrasProducer : Function0< CreationExtras? >? , @JvmField val fragment : Fragment ) : Lambda< CreationExtras > ( 0 ) , Function0< CreationExtras > {
    /**
     * A missing producer and a producer that returns null both fall back to the activity.
     */
    override fun invoke () : CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity ().defaultViewModelCreationExtras
}
