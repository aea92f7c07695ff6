package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivetia.base.ui.web.CommonWebView

/**
 * The WebViewClient of CommonWebView (absent from the first commit): reports page start and end to
 * the view's listeners, keeps http(s) pages inside the view and hands other schemes (mailto:,
 * tel:, market:, intent apps) to the system.
 */
class CommonWebViewClient(private val webView: CommonWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.mOnProgressStart?.invoke()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.mOnProgressComplete?.invoke()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https" || scheme == "about" || scheme == "data" || scheme == "file") {
            return false
        }
        return try {
            val intent = if (scheme == "intent") Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                // A page may only open what a browser link could: no named component or selector.
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
            else Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            webView.mContext.startActivity(intent)
            true
        } catch (e: Exception) {
            true
        }
    }
}
