package com.brivetia.creatortool

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建 [CreationExtras] 的内部实现。
 *
 * 该类根据以下规则确定并提供 CreationExtras：
 * 1. 如果 ownerProducer 提供了一个扩展，就使用它。
 * 2. 如果 ownerLazy 提供了一个 HasDefaultViewModelProviderFactory 所有者，就使用它的扩展。
 * 3. 否则返回默认的 CreationExtras.Empty。
 *
 * @param ownerProducer 一个可选的、生成 CreationExtras 的函数
 * @param ownerLazy 一个懒加载的视图模型所有者。
 */
class CreationExtrasProducer(
    private val ownerProducer: (() -> Any)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A producer that returns something other than CreationExtras fails here with
        // ClassCastException; a null producer or a null result falls through to the owner.
        val producerExtras = ownerProducer?.invoke() as CreationExtras?
        if (producerExtras != null) {
            return producerExtras
        }

        // Reading the lazy value here forces the owner to be created the first time extras are
        // requested.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get empty extras rather than null.
            CreationExtras.Empty
        }
    }
}
