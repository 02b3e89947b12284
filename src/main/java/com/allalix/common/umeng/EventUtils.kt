/*
 * Records a named analytics event through Umeng's MobclickAgent.
 */
package com.allalix.common.umeng

import android.content.Context
import com.umeng.analytics.MobclickAgent

object EventUtils {
    fun onEvent(context: Context, id: String) {
        MobclickAgent.onEvent(context, id)
    }
}
