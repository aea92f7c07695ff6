/*
 * A WebView subclass that applies one fixed set of settings when it is built and hands page events
 * to a CommonWebViewClient and a FileChooserChromeClient, both made around this instance. The four
 * nullable callback fields are left for other code to set; within this class only mOnProgressStart
 * is invoked, right before each one-argument loadUrl. mContext keeps the construction context with
 * one MutableContextWrapper layer removed.
 */
package com.brivetia.base.ui.web

import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import app.webview.FileChooserChromeClient
import app.webview.CommonWebViewClient
import com.brivetia.utils.PackageUtils
import java.nio.charset.StandardCharsets

class CommonWebView : WebView {

    var mOnResourceSelection: ((Int) -> Unit)? = null
    var mOnProgressStart: (() -> Unit)? = null
    var mOnProgressComplete: (() -> Unit)? = null
    var mOnProgressChanged: ((Int) -> Unit)? = null

    /**
     * Non-null, and always assigned in the two-argument constructor before configureWebView runs.
     */
    var mContext: Context

    /**
     * Delegates to the two-argument constructor, so both paths unwrap the context and apply the
     * same configuration.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        var innerCtx = context
        // MutableContextWrapper 时取其 baseContext
        if (innerCtx is MutableContextWrapper) innerCtx = innerCtx.baseContext
        // Only one wrapper layer is removed, so a MutableContextWrapper whose base is another
        // wrapper leaves that inner wrapper here.
        mContext = innerCtx
        configureWebView()
    }

    fun configureWebView() {
        // 可调试包时开启 WebView 远程调试
        setWebContentsDebuggingEnabled(PackageUtils.isDebuggable)

        // 让 WebView 支持 https 和 http 混合模式。
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // 启用 JavaScript DOM 存储 API
        settings.domStorageEnabled = true

        // 启用数据库存储 API
        settings.databaseEnabled = true

        // 允许访问文件
        settings.allowFileAccess = true

        // 禁止 WebView 访问 Content URL（内容提供者的 URL）
        settings.allowContentAccess = false

        // 不支持缩放
        settings.setSupportZoom(false)

        // 不使用内置缩放控件
        settings.builtInZoomControls = false

        // 允许执行 JavaScript 脚本
        settings.javaScriptEnabled = true

        // 不允许 JavaScript 自动打开新窗口
        settings.javaScriptCanOpenWindowsAutomatically = false

        // 不阻止加载网络资源
        settings.blockNetworkLoads = false

        // 不阻止加载网络图片
        settings.blockNetworkImage = false

        // 打开多窗口支持
        settings.setSupportMultipleWindows(true)

        // 不使用缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // 支持 viewport 属性
        settings.useWideViewPort = true

        // 以概览模式加载页面
        settings.loadWithOverviewMode = true

        // 在默认 UA 后追加应用信息与版本
        settings.userAgentString = "${settings.userAgentString} ${PackageUtils.packageName}/${PackageUtils.getVersionName()}.${PackageUtils.getVersionCode()}"
        // 设置 WebView 的默认文本编码。
        settings.defaultTextEncodingName = StandardCharsets.UTF_8.name()

        // 启用网页定位（Geolocation API）
        settings.setGeolocationEnabled(true)

        // 设置 WebView 是否使用概览模式加载页面
        settings.loadWithOverviewMode = false

        // 是否支持图片的自动加载。
        settings.loadsImagesAutomatically = true

        // 媒体播放不需要用户手势，允许自动播放
        settings.mediaPlaybackRequiresUserGesture = false

        // 横向的滚动条是否显示
        isHorizontalScrollBarEnabled = false
        // 纵向的滚动条是否显示
        isVerticalScrollBarEnabled = false
        // 触摸焦点起作用
        requestFocus()
        requestFocusFromTouch()

        // 背景设置透明
        setBackgroundColor(0)

        // Both clients are built around this instance, so setting another client later replaces
        // the one made here.
        setWebViewClient(CommonWebViewClient(this))
        setWebChromeClient(FileChooserChromeClient(this))
    }

    /**
     * The start callback fires before super.loadUrl, so listeners see it even if the load then
     * fails. loadUrl with headers, loadData and goBack do not fire it.
     */
    override fun loadUrl(url: String) {
        mOnProgressStart?.invoke()
        super.loadUrl(url)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
