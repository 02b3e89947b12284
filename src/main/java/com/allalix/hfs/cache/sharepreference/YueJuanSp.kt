/*
 * Reads the JSON string from the "yuejuan" preferences file as it is, or null when absent, and
 * leaves parsing to the caller.
 */
package com.allalix.hfs.cache.sharepreference

import android.content.Context
import com.allalix.common.CommonApp

/**
 * The marking account's user info, stored by the login of the larger program.
 */
object YueJuanSp {
    fun getUserInfo(): String? =
            CommonApp.getInstance().getSharedPreferences("yuejuan", Context.MODE_PRIVATE).getString("user_info", null)
}
