/*
 * Function wrapper that returns the ViewModelStoreOwner from the given provider, calling it again
 * on each invoke.
 */
package com.brivetia.creatortool

import androidx.lifecycle.ViewModelStoreOwner

class RefVideoFragmentViewModelStoreOwnerProvider2(private val provider: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider()
}
