package com.brivetia.base.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.brivetia.shared.resource.databinding.ActivityExternalLinkWebviewBinding

/**
 * Shows the page named by the extra "endpoint" in the web view of
 * activity_external_link_webview; back goes back inside the page history first, then closes.
 */
class ExternalLinkWebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityExternalLinkWebviewBinding
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalLinkWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        binding.toolbar.setNavigationOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        val endpoint = intent.getStringExtra(EXTRA_ENDPOINT)
        if (endpoint == null) finish() else webView.loadUrl(endpoint)
    }

    companion object {
        const val EXTRA_ENDPOINT = "endpoint"
    }
}
