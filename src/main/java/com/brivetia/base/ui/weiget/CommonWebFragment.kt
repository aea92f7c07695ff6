/*
 * A fragment that shows a URL from its arguments in a WebView taken from WebViewPool. System back
 * and the toolbar's back button both step through the page history before leaving the screen.
 * initView registers the back callback, adds the view to the container and starts the load.
 */
package com.brivetia.base.ui.weiget

import androidx.activity.OnBackPressedCallback
import app.webview.WebViewPool
import com.brivetia.navigation.navController
import com.brivetia.base.ui.databinding.FragmentCommonWebBinding
import com.brivetia.base.ui.mvvm.BaseMVVMFragment
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel
import java.net.URLDecoder

class CommonWebFragment : BaseMVVMFragment<FragmentCommonWebBinding, BaseFrameViewModel>() {

    /**
     * Lazy, so the pool is first asked during initView or a back press, when mContext must already
     * be set.
     */
    private val mWebView by lazy {
        WebViewPool.obtain(mContext)
    }

    private val mUrl: String by lazy {
        // A missing "url" argument becomes an empty string. Decoding turns "a%2Fb%3Fc%3D1" into
        // "a/b?c=1" and '+' into a space.
        val uri = arguments?.getString("url") ?: ""
        URLDecoder.decode(uri, "UTF-8")
    }

    /**
     * Enabled from creation. Because it is registered with this fragment as owner, it is active
     * only while the fragment is started and is removed on destroy.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                navController().goBack()
            }
        }
    }

    override fun initListener() {
        // The same history-first rule as the back callback, so both exits behave alike.
        mBinding.toolbar.setNavigationOnClickListener {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                navController().goBack()
            }
        }
    }

    override fun initView() {
        setScreenPadding(top = true)


        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        // The pooled view must have no parent here; addView throws IllegalStateException if it is
        // still attached elsewhere.
        mBinding.flContainer.addView(mWebView)
        mWebView.loadUrl(mUrl)
    }

}
