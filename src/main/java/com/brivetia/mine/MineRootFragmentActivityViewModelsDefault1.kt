/*
 * Returns the host activity's ViewModelStore on each call, so view models kept there outlive this
 * fragment.
 */
package com.brivetia.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class MineRootFragmentActivityViewModelsDefault1 ( @JvmField val fragment : Fragment ) : Lambda< ViewModelStore > ( 0 ) , Function0< ViewModelStore > {
    override fun invoke () : ViewModelStore = fragment.requireActivity ().viewModelStore
}
