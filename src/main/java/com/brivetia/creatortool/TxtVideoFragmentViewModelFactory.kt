/*
 * Supplies the ViewModelProvider.Factory as a function object; the owner Lazy is first resolved on
 * invocation, and the owner's default factory is preferred over the fragment's.
 */
package com.brivetia.creatortool

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view-model factory from the owner, or from the fragment as a fallback.
 */
public class TxtVideoFragmentViewModelFactory (
    private val fragment : Fragment,
    private val ownerLazy : Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke() : ViewModelProvider.Factory {
        val owner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // The safe call skips a null factory from the owner, so only a non-null factory
            // returns early.
            owner.defaultViewModelProviderFactory?.let { factory ->
                return factory
            }
        }
        // Reached when the owner has no default factory support or gives none, so the fragment's
        // default factory is used.
        return fragment.defaultViewModelProviderFactory
    }
}
