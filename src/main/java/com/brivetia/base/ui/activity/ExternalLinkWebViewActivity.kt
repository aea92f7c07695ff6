package com.brivetia.base.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivetia.base.ui.databinding.ActivityExternalLinkWebviewBinding

/**
 * Shows the page named by the "endpoint" extra in a web view under a toolbar whose navigation
 * closes the screen.
 */
class ExternalLinkWebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityExternalLinkWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalLinkWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        val endpoint = intent.getStringExtra(EXTRA_ENDPOINT)
        if (endpoint.isNullOrEmpty()) {
            finish()
            return
        }
        binding.webView.loadUrl(endpoint)
    }

    companion object {
        const val EXTRA_ENDPOINT = "endpoint"
    }
}
