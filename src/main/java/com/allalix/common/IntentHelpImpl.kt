/*
 * Opens an ad's link in WebViewActivity, passing it in the "url" extra that the screen loads. An
 * empty link counts as no link.
 */
package com.allalix.common

import android.content.Context
import android.content.Intent
import com.allalix.common.web.WebViewActivity
import com.allalix.hfs.repositories.teacher.entities.config.AdData

class IntentHelpImpl {
    /**
     * The page the ad links to, or null when the ad has no link.
     */
    fun getAdIntent(context: Context, ad: AdData): Intent? {
        if (ad.link.isNullOrEmpty()) return null
        return Intent(context, WebViewActivity::class.java).putExtra("url", ad.link)
    }
}
