/*
 * Supplies CreationExtras for ViewModel creation, preferring the caller's provider and otherwise
 * reading the owner from ownerLazy.value at each call.
 */
package com.brivetia.creatortool

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import core.OwnerLazy

/**
 * 可与执行类属性代理的类配合使用
 */
class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val ownerLazy: OwnerLazy,
) : () -> CreationExtras {
    /**
     * Falls back to CreationExtras.Empty when the owner does not implement
     * HasDefaultViewModelProviderFactory.
     */
    override fun invoke(): CreationExtras = extrasProvider?.invoke() ?: ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
