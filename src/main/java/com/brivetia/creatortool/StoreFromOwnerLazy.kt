/*
 * Returns the ViewModelStore of the owner read from ownerLazy.value on each invoke.
 */
package com.brivetia.creatortool

import androidx.lifecycle.ViewModelStore
import core.OwnerLazy

/**
 * 可与执行类属性代理的类配合使用
 */
class StoreFromOwnerLazy(private val ownerLazy: OwnerLazy) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
