/*
 * Exposes methods that a page in the WebView can call through the JavaScript bridge, and turns
 * those calls into native actions: starting activities, stepping back through history, and
 * launching a WeChat payment whose outcome is reported back to the page. The activity and the
 * WebView are both held weakly, so each method first resolves its reference and does nothing once
 * that reference has been cleared.
 */
package com.allalix.common.web

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.allalix.common.CommonApp
import com.allalix.common.CommonConstants
import com.allalix.common.IntentHelpImpl
import com.allalix.common.base.BaseActivity
import com.allalix.common.export.WrongExportActivity
import com.allalix.common.export.WrongExportLandScapeActivity
import com.allalix.common.pay.PayCallback
import com.allalix.common.pay.YxPay
import com.allalix.hfs.repositories.teacher.entities.config.AdData
import com.allalix.hfs.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.HashMap

open class WebJs(activity: BaseActivity, webView: WebView) {
    /**
     * Held weakly so this object does not keep the activity reachable; when get() returns null,
     * every bridge call that needs the activity is skipped.
     */
    protected open var activityRef: WeakReference<BaseActivity> = WeakReference(activity)
    protected var webViewRef: WeakReference<WebView>? = WeakReference(webView)


    @JavascriptInterface
    open fun changeAvatar(avatar: String) {
    }

    @JavascriptInterface
    open fun adJump(json: String) {
        // If the parsed ad or the intent built from it is null, nothing is started.
        activityRef.get()?.let {
            val ad = JsonUtils.fromJson(json, AdData::class.java)
            ad?.let { adData ->
                IntentHelpImpl().getAdIntent(it, adData)?.let { intent -> it.startActivity(intent) }
            }
        }
    }

    @JavascriptInterface
    open fun goBack(str: String?) {
        // Bridge methods are invoked off the main thread, so the back step is posted rather than
        // run inline.
        webViewRef?.get()?.let {
            // WebView must be driven from the main thread
            Handler(Looper.getMainLooper()).post {
                // Steps back through the page history first, and closes the hosting activity only
                // when there is no history left.
                if (it.canGoBack()) it.goBack() else activityRef.get()?.finish()
            }
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    open fun open(json: String) {
        activityRef.get()?.let {
            // Text that is not a JSON object makes JSONObject throw; a missing url gives an empty
            // string from optString, so nothing opens.
            val jsonObj = JSONObject(json)
            val url = jsonObj.optString("url");
            if (url.isNotEmpty()) {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("url", url)
                // The title bar is hidden unless the page passes hide: false.
                intent.putExtra("KEY_HIDDEN_TITLE", jsonObj.optBoolean("hide", true))
                it.startActivity(intent)
            }
        }
    }

    @JavascriptInterface
    fun goExportConfigPage(url: String?) {
        activityRef.get()?.let {
            WrongExportActivity.start(url, it)
        }
    }

    @JavascriptInterface
    fun goCommentaryLecturePage(url: String?) {
        activityRef.get()?.let {
            WrongExportLandScapeActivity.start(url, it)
        }
    }

    @JavascriptInterface
    fun goCustomerServices(url: String?) {
        activityRef.get()?.let {
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtra("url", CommonConstants.getCustomerServiceUrl())
            it.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun wechatPay(paymentInfo: String?) {
        activityRef.get()?.let { activity ->
            val params = JsonUtils.fromJson(paymentInfo, PrepayParams::class.java)
            params?.let {
                // The WeChat app id comes from CommonApp and is passed both as the SDK argument
                // and as the appid entry of the request map.
                YxPay.payWithWechat(activity, CommonApp.getInstance().wX_ID, HashMap<String, String>().apply {
                    val wechatArg = it.wechatArg
                    put("appid", CommonApp.getInstance().wX_ID)
                    put("partnerid", wechatArg.partnerid)
                    put("prepayid", wechatArg.prepayid)
                    put("noncestr", wechatArg.nonceStr)
                    // The numeric timestamp is sent as its decimal string, for example 123 becomes
                    // "123".
                    put("timestamp", wechatArg.timestamp.toString())
                    put("package", wechatArg.packageX)
                    put("sign", wechatArg.sign)
                }, object : PayCallback {
                    // Each outcome shows a toast and calls the page's global payCallBack with a
                    // status pair: cancel sends -2 twice, success sends 0 twice, and failure sends
                    // -1 plus the SDK code, so code 5 gives payCallBack('-1','5').
                    override fun onPayCancel(context: Context) {
                        activity.showToast("支付取消")
                        webViewRef?.get()?.evaluateJavascript("javascript:payCallBack('-2','-2')", null)
                    }

                    override fun onPaySuccess(context: Context) {
                        activity.showToast("支付成功")
                        webViewRef?.get()?.evaluateJavascript("javascript:payCallBack('0','0')", null)
                    }

                    override fun onPayFailure(context: Context, code: Int, msg: String) {
                        activity.showToast("支付失败")
                        webViewRef?.get()?.evaluateJavascript("javascript:payCallBack('-1','$code')", null)
                    }

                })
            }
        }
    }

    @JavascriptInterface
    open fun openURL(url: String?) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either returns
        // early.
        if (TextUtils.isEmpty(url)) return
        activityRef.get()?.let {
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtra("url", url)
            // Unlike open, this method always hides the title bar.
            intent.putExtra("KEY_HIDDEN_TITLE", true)
            it.startActivity(intent)
        }
    }

}
