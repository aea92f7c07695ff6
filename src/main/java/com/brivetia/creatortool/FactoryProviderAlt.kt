/*
 * Chooses the view model factory on each call: the owner's default factory when it has one,
 * otherwise the fragment's.
 */
package com.brivetia.creatortool

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryProviderAlt(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolving the lazy owner here may create it on the first call; later calls reuse the
        // same value.
        val lifecycleOwner = owner.value
        return if (lifecycleOwner is HasDefaultViewModelProviderFactory) {
            lifecycleOwner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
