/*
 * The Gson shape of a prepay answer. packageX maps the JSON key "package", which is a Kotlin
 * keyword.
 */
package com.allalix.common.web

import com.google.gson.annotations.SerializedName

class PrepayParams(val wechatArg: WechatArg) {
    class WechatArg(
            val partnerid: String,
            val prepayid: String,
            val nonceStr: String,
            val timestamp: Long,
            @SerializedName("package") val packageX: String,
            val sign: String
    )
}
