/*
 * Wraps a lambda as a function object; each invoke calls it for a ViewModelStoreOwner.
 */
package com.brivetia.creatortool

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 可与惰性 Provider 之类的函数接口配合使用
 */
class OwnerFromProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
