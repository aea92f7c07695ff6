/*
 * Ties a subclass to its owner's lifecycle: it registers itself at construction, shares the
 * owner's coroutine scope, and on destroy runs cleanup and then unregisters.
 */
package com.brivetia.mine.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * 自定义组件：自动感知生命周期
 */
abstract class LifecycleAwareComponent(
    val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    /**
     * Adding the observer can replay lifecycle callbacks at once, before subclass fields are
     * initialized.
     */
    init {
        // 注册生命周期观察者
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // 提供协程作用域
    val coroutineScope: LifecycleCoroutineScope
        get() = lifecycleOwner.lifecycleScope

    // 清理资源方法（子类实现）
    abstract fun cleanup()

    // 自动调用 cleanup 并移除观察者
    override fun onDestroy(owner: LifecycleOwner) {
        cleanup()
        owner.lifecycle.removeObserver(this)
    }
}
