/*
 * Returns the ViewModelStore of the owner held in ownerLazy, reading that owner each time it is
 * called.
 */
package com.brivetia.mine

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class MineRootFragmentViewModelsDefault13 ( @JvmField val ownerLazy : Lazy< ViewModelStoreOwner > ) : Lambda< ViewModelStore > ( 0 ) , Function0< ViewModelStore > {
    override fun invoke () : ViewModelStore = ownerLazy.value.viewModelStore
}
