/*
 * Returns the host activity's default view model factory on each call; requireActivity throws if
 * the fragment has no activity attached.
 */
package com.brivetia.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class MineRootFragmentActivityViewModelsDefault3 ( @JvmField val fragment : Fragment ) : Lambda< ViewModelProvider.Factory > ( 0 ) , Function0< ViewModelProvider.Factory > {
    override fun invoke () : ViewModelProvider.Factory = fragment.requireActivity ().defaultViewModelProviderFactory
}
