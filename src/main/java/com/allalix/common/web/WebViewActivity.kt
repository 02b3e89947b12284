/*
 * Builds its whole view in code: a vertical column with the title text above a WebView that fills
 * the rest of the screen. Page titles replace the title text as they arrive. Subclasses reuse the
 * screen by adding a fixed orientation or their own start helper.
 */
package com.allalix.common.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.allalix.common.base.BaseActivity

/**
 * A web page of the app: extra "url" is loaded, "KEY_HIDDEN_TITLE" hides the title bar, and the
 * page reaches the app through WebJs.
 */
open class WebViewActivity : BaseActivity() {
    lateinit var titleTv: TextView
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTv = TextView(this)
        titleTv.visibility = if (intent.getBooleanExtra("KEY_HIDDEN_TITLE", false)) View.GONE else View.VISIBLE
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleTv.text = title
            }
        }
        // Exposed to page scripts as window.android. It is added before loadUrl, so the first page
        // already sees it.
        webView.addJavascriptInterface(WebJs(this, webView), "android")
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleTv)
            addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        })
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
