/*
 * Base Fragment for view binding that gets its binding from a subclass override of initViewBinding
 * or, when that returns null, by reflection on the class, then runs subclass hooks in a fixed
 * order. onViewCreated calls initView, initListener and initObserver for each new view, but
 * initData only once per instance; initLazyData runs on the first onResume only. isFragmentVisible
 * follows onResume and onPause, and the binding is valid from onCreateView until onDestroyView.
 */
package com.brivetia.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brivetia.log.VLog
import com.brivetia.utils.mvvm.v.BindingReflex

open class BaseFrameFragment2<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Fragment是否对用户可见
     */
    var isFragmentVisible = false
    /**
     * Set on the first initData call and kept across view recreation, so a fragment coming back
     * from the back stack does not run initData again.
     */
    private var isInitialize = false
    /**
     * True until the first onResume, after which initLazyData is never called again.
     */
    private var isFirst = true

    /**
     * requireContext throws if this is first read before attach; lazy then keeps that first
     * Context for the fragment's lifetime.
     */
    val mContext by lazy { requireContext() }

    /**
     * activity can be null when first read, and lazy keeps whatever value it got then.
     */
    val mActivity by lazy { activity }

    private fun logLifecycle(stage: String) {
        VLog.d(TAG, "${javaClass.simpleName}: $stage")
    }

    /**
     * Throws NullPointerException when read outside the onCreateView to onDestroyView window.
     */
    val mBinding get(): VB = _binding!!

    /**
     * Searches the fragment's root view; throws NullPointerException if there is no view or no
     * child with that id.
     */
    fun <T : View> findViewById(@IdRes id: Int): T = view?.findViewById(id)!!

    fun isViewAttached(): Boolean = isAdded && !isDetached

    /**
     * 仅执行一次
     */
    open fun initData() {
    }

    /**
     * 首次 onResume 时执行
     */
    open fun initLazyData() {
    }

    /**
     * 监听，例如点击事件之类
     */
    open fun initListener() {}

    /**
     * 观察者，例如liveData的数据变化
     */
    open fun initObserver() {}
    open fun initView() {}

    /**
     * 反射和viewbinding，子类重写此方法则使用viewbinding，否则使用反射,Fragment在 onCreateView 方法反射对应的 ViewBinding
     */
    open fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB? {
        // Returning null makes onCreateView fall back to BindingReflex.
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logLifecycle("onAttach")
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logLifecycle("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The reflection path is given the fragment's own layoutInflater and no container, unlike
        // the override path.
        _binding = (initViewBinding(inflater, container)
            ?: BindingReflex.reflexViewBinding(javaClass, layoutInflater))
        logLifecycle("onCreateView")
        return mBinding.root
    }


    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        if (isFirst) {
            initLazyData()
            isFirst = false
        }
        logLifecycle("onResume")
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
        logLifecycle("onPause")
    }

    override fun onStop() {
        super.onStop()
        logLifecycle("onStop")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        logLifecycle("onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        logLifecycle("onDestroy")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These three hooks run again for each new view because each view gets a new binding; only
        // initData is guarded by isInitialize.
        initView()
        initListener()
        initObserver()
        if (!isInitialize) {
            isInitialize = true
            initData()
        }
        logLifecycle("onViewCreated")
    }

    /**
     * * 与 Insets Padding 设置屏幕内边距
     */
    fun setScreenPadding(paddingTop: Boolean = false, paddingBottom: Boolean = true) {
        // Reads mBinding, so call only after onCreateView; left and right are always 0, top is
        // padded only on request, bottom by default.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = 0,
                top = if (paddingTop) bars.top else 0,
                right = 0,
                bottom = if (paddingBottom) bars.bottom else 0
            )
            insets
        }
    }

    companion object {
        private const val TAG = "BaseFrameFragment2"
    }
}
