/*
 * Sets up the web view before loading anything. It turns JavaScript on, sets a plain WebViewClient
 * and a chrome client that copies titles into the toolbar, and adds a back callback. The URL load
 * comes last.
 */
package com.brivetia.base.ui.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.brivetia.base.ui.databinding.ActivityExternalLinkWebviewBinding

/**
 * Opens the page named by the `endpoint` extra (terms, privacy, help pages) in a web view under a
 * toolbar that shows the page title. Back goes back in the page's history first, then closes.
 */
class ExternalLinkWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityExternalLinkWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalLinkWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        // A default WebViewClient keeps link navigation inside this view instead of opening
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Called as each page reports its title; a null title clears the toolbar title.
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.toolbar.title = title
            }
        }
        // Tied to this activity's lifecycle, so it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        })
        // Without the extra nothing is loaded and the page stays blank.
        intent.getStringExtra(EXTRA_ENDPOINT)?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_ENDPOINT = "endpoint"
    }
}
