/*
 * Delegates to ownerProducer, so each invoke yields whatever owner that producer returns at that
 * moment.
 */
package com.brivetia.mine

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class MineRootFragmentViewModelsDefault2 ( @JvmField val ownerProducer : Function0< ViewModelStoreOwner > ) : Lambda< ViewModelStoreOwner > ( 0 ) , Function0< ViewModelStoreOwner > {
    override fun invoke () : ViewModelStoreOwner = ownerProducer.invoke()
}
