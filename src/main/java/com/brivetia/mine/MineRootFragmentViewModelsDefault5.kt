/*
 * Yields a view model factory, preferring the default factory of the owner in ownerLazy and
 * falling back to the fragment's own default factory.
 */
package com.brivetia.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class MineRootFragmentViewModelsDefault5 ( @JvmField val fragment : Fragment , @JvmField val ownerLazy : Lazy< ViewModelStoreOwner > ) : Lambda< ViewModelProvider.Factory > ( 0 ) , Function0< ViewModelProvider.Factory > {
    /**
     * The safe cast gives null for owners without defaults, which selects the fragment's factory.
     */
    override fun invoke () : ViewModelProvider.Factory = (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
