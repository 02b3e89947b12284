/*
 * payWithWechat stores the caller's callback in one shared field and sends the pay request to
 * WeChat. WXPayEntryActivity later passes WeChat's answer to onWechatResult. That method takes the
 * callback out of the field and calls exactly one of its methods.
 */
package com.allalix.common.pay

import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Pays through WeChat; WeChat's answer comes back through <app package>.wxapi.WXPayEntryActivity.
 */
object YxPay {
    /**
     * Holds only the latest pending callback. Starting another payment before an answer arrives
     * replaces the first callback.
     */
    private var callback: PayCallback? = null

    fun payWithWechat(activity: Activity, appId: String, params: Map<String, String?>, callback: PayCallback) {
        val api = WXAPIFactory.createWXAPI(activity, appId)
        // Reports failure at once and stores nothing, so no later answer can reach this callback.
        if (!api.isWXAppInstalled) {
            callback.onPayFailure(activity, BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信")
            return
        }
        api.registerApp(appId)
        this.callback = callback
        api.sendReq(PayReq().apply {
            this.appId = appId
            partnerId = params["partnerid"]
            prepayId = params["prepayid"]
            nonceStr = params["noncestr"]
            timeStamp = params["timestamp"]
            packageValue = params["package"]
            sign = params["sign"]
        })
    }

    /**
     * WeChat's answer: errCode 0 paid, -2 cancelled, anything else failed.
     */
    fun onWechatResult(context: Context, errCode: Int, msg: String?) {
        val cb = callback ?: return
        // Cleared before dispatch, so a repeated answer finds null and returns.
        callback = null
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> cb.onPaySuccess(context)
            BaseResp.ErrCode.ERR_USER_CANCEL -> cb.onPayCancel(context)
            else -> cb.onPayFailure(context, errCode, msg ?: "")
        }
    }
}
