/*
 * Builds Retrofit clients. create reads the @HostType on the service interface, and getBaseUrl
 * turns its URLTYPE into an address. Responses are parsed with Gson and returned as RxJava 2
 * types.
 */
package com.allalix.hfs.net.core

import com.allalix.common.CommonApp
import com.allalix.yuejuan.R
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceCreator {
    /**
     * The base URLs are settings: one string resource each.
     */
    fun getBaseUrl(type: URLTYPE): String = CommonApp.getInstance().getString(when (type) {
        URLTYPE.AUTH_WAN_LOGIN -> R.string.url_auth_wan_login
        URLTYPE.CROSS_MOBILE -> R.string.url_cross_mobile
        URLTYPE.TEACHER -> R.string.url_teacher
    })

    fun <T> create(service: Class<T>): T = Retrofit.Builder()
            .baseUrl(getBaseUrl(service.getAnnotation(HostType::class.java)!!.value))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
}
