/*
 * The "common" preferences file is looked up through CommonApp on every access. These calls
 * therefore need the application's onCreate to have run. Missing keys give the defaults.
 */
package com.allalix.hfs.cache.sharepreference

import android.content.Context
import android.content.SharedPreferences
import com.allalix.common.CommonApp

/**
 * Login type, account and password, stored by the login of the larger program.
 */
object CommonSp {
    private val sp: SharedPreferences
        get() = CommonApp.getInstance().getSharedPreferences("common", Context.MODE_PRIVATE)

    fun getLoginType(): Int = sp.getInt("login_type", 0)

    fun getAccount(): String = sp.getString("account", "") ?: ""

    fun getPassword(): String = sp.getString("password", "") ?: ""
}
