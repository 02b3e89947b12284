/*
 * Shows a short toast, and does nothing for a null context or a null or empty message.
 */
package com.allalix.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun show(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
