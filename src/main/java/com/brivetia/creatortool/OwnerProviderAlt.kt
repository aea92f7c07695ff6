/*
 * Turns an untyped supplier into a ViewModelStoreOwner supplier by casting; a result that is not
 * an owner makes the cast throw.
 */
package com.brivetia.creatortool

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProviderAlt(
    private val provider: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
