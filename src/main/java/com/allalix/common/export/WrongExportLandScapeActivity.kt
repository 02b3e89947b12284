/*
 * The same export web screen, fixed to landscape orientation.
 */
package com.allalix.common.export

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.allalix.common.web.WebViewActivity

class WrongExportLandScapeActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which builds the views and starts loading the page.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Passes the address in the "url" extra that WebViewActivity reads.
         */
        fun start(url: String?, context: Context) {
            context.startActivity(Intent(context, WrongExportLandScapeActivity::class.java).putExtra("url", url))
        }
    }
}
