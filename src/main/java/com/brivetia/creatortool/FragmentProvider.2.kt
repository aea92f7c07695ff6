package com.brivetia.creatortool

import androidx.fragment.app.Fragment

// 提供Fragment实例的内部实现
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    // 返回构造函数提供的Fragment实例
    override fun invoke() = fragment
}
