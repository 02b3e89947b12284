/*
 * A web screen for export pages. start launches it with the address in the "url" extra that
 * WebViewActivity loads.
 */
package com.allalix.common.export

import android.content.Context
import android.content.Intent
import com.allalix.common.web.WebViewActivity

open class WrongExportActivity : WebViewActivity() {
    companion object {
        fun start(url: String?, context: Context) {
            context.startActivity(Intent(context, WrongExportActivity::class.java).putExtra("url", url))
        }
    }
}
