/*
 * Keeps the WebView it builds in code so that refresh, reached through HomeFragmentServiceImpl,
 * can reload the page. A new view is built each time onCreateView runs.
 */
package com.allalix.teacher.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.allalix.common.base.BaseActivity
import com.allalix.common.base.BaseFragment
import com.allalix.common.web.WebJs
import com.allalix.hfs.net.core.ServiceCreator
import com.allalix.hfs.net.core.URLTYPE

/**
 * The home tab: the CROSS_MOBILE home page, with WebJs attached.
 */
class HomeWebFragment : BaseFragment() {
    var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val web = WebView(context())
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        // Casts the host to BaseActivity, so this fragment may only sit in a BaseActivity screen.
        // WebJs is bound to that screen.
        web.addJavascriptInterface(WebJs(activity as BaseActivity, web), "android")
        web.loadUrl(ServiceCreator.getBaseUrl(URLTYPE.CROSS_MOBILE))
        webView = web
        return web
    }

    fun refresh() {
        // Does nothing before the view has been created.
        webView?.reload()
    }
}
