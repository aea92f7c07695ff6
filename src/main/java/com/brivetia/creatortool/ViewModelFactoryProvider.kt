/*
 * Resolves the ViewModel factory at invoke time, using the owner's default factory when it has one
 * and otherwise the fragment's own default factory.
 */
package com.brivetia.creatortool

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import core.OwnerLazy

/**
 * 可与执行类属性代理的类配合使用
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: OwnerLazy
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
