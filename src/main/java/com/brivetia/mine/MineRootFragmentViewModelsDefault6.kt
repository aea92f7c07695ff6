/*
 * Returns the stored fragment as-is each time it is called.
 */
package com.brivetia.mine

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class MineRootFragmentViewModelsDefault6 ( @JvmField val fragment : Fragment ) : Lambda< Fragment > ( 0 ) , Function0< Fragment > {
    override fun invoke () : Fragment = fragment
}
