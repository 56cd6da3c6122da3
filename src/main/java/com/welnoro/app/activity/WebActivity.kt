/*
 * Opens the web page named by the "url" intent extra, with JavaScript enabled, and keeps the
 * header text in step with each title the page reports.
 */
package com.welnoro.app.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.welnoro.app.databinding.ActivityWebBinding

class WebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        val url = intent.getStringExtra("url")
        // When the extra is missing, nothing is set up or loaded, so only the back button does
        // anything.
        url?.let {
            binding.webView.settings.javaScriptEnabled = true

            // A plain WebViewClient makes link navigations load inside this view instead of being
            // handed to another app.
            binding.webView.webViewClient = WebViewClient()

            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A null title sets empty text.
                    binding.titleTv.text = title
                }
            }
            binding.webView.loadUrl(it)
        }
    }
}
