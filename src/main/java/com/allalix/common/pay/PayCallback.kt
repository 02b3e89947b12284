/*
 * Receives the outcome of a YxPay payment. YxPay calls at most one of these methods per stored
 * callback.
 */
package com.allalix.common.pay

import android.content.Context

interface PayCallback {
    fun onPaySuccess(context: Context)

    fun onPayCancel(context: Context)

    fun onPayFailure(context: Context, code: Int, msg: String)
}
