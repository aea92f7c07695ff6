/*
 * Picks the view-model factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory.
 */
package com.brivetia.creatortool

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import lazy.OwnerLazy

class RefVideoFragmentViewModelsFactory(
    private val fragment: Fragment,
    private val ownerProducer: OwnerLazy,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // This null falls through to the Elvis below, so an owner without defaults still gets
            // the fragment's factory.
            null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
