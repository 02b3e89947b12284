/*
 * handleIntent parses the launching intent and calls onResp on this object. onResp hands the code
 * and text to YxPay.
 */
package com.allalix.yuejuan.wxapi

import android.app.Activity
import android.os.Bundle
import com.allalix.common.CommonApp
import com.allalix.common.pay.YxPay
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat starts this screen with its answer to a payment.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, CommonApp.getInstance().wX_ID).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        YxPay.onWechatResult(this, resp.errCode, resp.errStr)
        // Finishing right away keeps this blank screen from staying on top once the answer is
        // handled.
        finish()
    }
}
