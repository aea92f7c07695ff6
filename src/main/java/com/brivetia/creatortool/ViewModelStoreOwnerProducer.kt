package com.brivetia.creatortool

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 负责创建视图模型存储负责人的内部实现。
 *
 * 该类通过它的 invoke() 方法向 FragmentViewModelLazy 提供视图模型存储负责人。
 *
 * @param ownerProducer 一个创建视图模型存储负责人的函数。
 */
class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    // 调用构造函数提供的 ownerProducer lambda 来创建 ViewModelStoreOwner
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
