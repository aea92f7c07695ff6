/*
 * Casts each ownerProducer result to ViewModelStoreOwner, and any other type throws
 * ClassCastException.
 */
package com.brivetia.creatortool

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducerAlt(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
