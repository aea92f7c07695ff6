package com.brivetia.creatortool

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 负责创建视图模型存储实例的内部实现。
 *
 * 该类通过它的 invoke() 方法向 FragmentViewModelLazy 提供视图模型存储。
 *
 * @param ownerLazy 一个懒加载的视图模型拥有者。
 */
class ViewModelStoreFromLazy(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * 提供视图模型存储。
     *
     * 取得 `ownerLazy` 中的 `ViewModelStoreOwner` 并获取它的存储
     *
     * @return 所需的 ViewModelStore 实例。
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
