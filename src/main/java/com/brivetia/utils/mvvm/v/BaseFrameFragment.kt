/*
 * A base fragment that builds its view once and caches it, then runs one-time setup hooks and a
 * lazy-data hook on first resume. onCreateView picks the content from initLayout() or falls back
 * to the binding root, and stores it in rootView. onViewCreated runs the init chain once. Each
 * lifecycle callback also reports to FragmentTrackHelper. mViewModel, mActivityViewModel and
 * mBinding are resolved through BindingReflex on first access.
 */
package com.brivetia.utils.mvvm.v

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

open class BaseFrameFragment<VM : ViewModel, VB : ViewBinding> : Fragment() {
    /**
     * Set on the first onViewCreated, so the init hooks run once per instance, even when the
     * cached rootView is handed back after the view is rebuilt.
     */
    private var isInitialize = false
    /**
     * True between onResume and the next onPause.
     */
    var isFragmentVisible = false
    private var isFirst = true

    /** 上下文 */
    val mContext: Context by lazy {
        requireContext()
    }

    /**
     * Kept across onDestroyView and cleared only in onDestroy, so a rebuilt view reuses the same
     * View tree.
     */
    var rootView: View? = null

    /** 当前Activity对象*/
    val mActivity: FragmentActivity? by lazy {
        activity
    }

    /** ViewModel */
    val mViewModel: VM by lazy {
        BindingReflex.reflexViewModel(javaClass, this)
    }

    /** 共享活动级ViewModel */
    val mActivityViewModel: VM by lazy {
        BindingReflex.reflexViewModelShared(javaClass, this)
    }

    /** Binding */
    val mBinding: VB by lazy {
        BindingReflex.reflexViewBinding(javaClass, layoutInflater)
    }

    /**
     * 获取布局视图
     */
    open fun initLayout(): Any? = null

    open fun initLazyData() {}
    open fun init() {}
    /**
     * Only true turns on the insets listener; null and false both skip it.
     */
    open fun isImmersiveStatusBar(): Boolean? = null
    open fun initView() {}

    open fun initListener() {}

    open fun initObserver() {}

    open fun initData() {}


    /**
     * 沉浸状态栏
     */
    private fun immersiveStatusBar() {
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so content draws under the status bar, while the sides and
            // bottom take the system bar insets. The insets are returned, not consumed, so child
            // views still receive them.
            v.setPadding(insets.left, 0, insets.right, insets.bottom)
            windowInsets
        }
    }

    /**
     * 获取View
     * @return T
     */
    fun <T : View> findViewById(id: Int): T =
        view?.findViewById<View>(id) as T

    /**
     * 设置Fragment的填充
     * @param top 是否顶部填充
     * @param left 是否左侧填充
     * @param right 是否右侧填充
     * @param bottom 是否底部填充
     */
    fun setScreenPadding(
        top: Boolean = false, left: Boolean = false,
        right: Boolean = false, bottom: Boolean = false
    ) {
        // Replaces any listener set earlier on the same root, including the immersive one. For
        // example, setScreenPadding(top = true) pads only the top edge with the status bar height.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val l = if (left) insets.left else 0
            val t = if (top) insets.top else 0
            val r = if (right) insets.right else 0
            val b = if (bottom) insets.bottom else 0
            v.setPadding(l, t, r, b)
            windowInsets
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached view is returned as is, and initLayout() is not called again.
        if (rootView != null) return rootView
        val layoutId = initLayout()
        // A View result is used directly, an Int is inflated as a layout resource, and any other
        // value, null included, falls back to mBinding.root.
        val view: View = if (layoutId is View)
            layoutId
        else if (layoutId is Int) {
            LayoutInflater.from(context).inflate(layoutId, container, false)
        } else
            mBinding.root
        this.rootView = view
        return view
    }

    override fun onDestroy() {
        rootView = null
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isInitialize) {
            // On a repeated view creation only the tracking call runs.
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
            return
        }
        isInitialize = true
        // Hooks run in a fixed order, so initObserver and initData can rely on views and listeners
        // set up by the earlier hooks.
        if (isImmersiveStatusBar() == true) immersiveStatusBar()
        init()
        initView()
        initListener()
        initObserver()
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        // initLazyData runs on the first resume only, after the init chain in onViewCreated has
        // run.
        if (isFirst) {
            initLazyData()
            isFirst = false
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}
