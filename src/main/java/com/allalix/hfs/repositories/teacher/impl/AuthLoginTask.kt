/*
 * Wraps the auth-login Retrofit service so callers can get, as a Flowable, the accounts that can
 * be authorised for a phone number on a given platform and product.
 */
package com.allalix.hfs.repositories.teacher.impl

import com.allalix.hfs.net.core.ServiceCreator
import com.allalix.hfs.repositories.YxHttpResult
import com.allalix.hfs.repositories.teacher.service.AuthLoginService
import com.allalix.hfs.repositories.yuejuan.entities.AuthLoginReq
import com.allalix.hfs.repositories.yuejuan.entities.AuthLoginResult
import io.reactivex.Flowable

class AuthLoginTask {
    /**
     * The service proxy is built once per task instance through ServiceCreator.
     */
    private val service = ServiceCreator.create(AuthLoginService::class.java)

    /**
     * @param [account] 登录账户信息
     */
    fun fetchAuthLogins(account: String = "", platform: String = "", prod: String): Flowable<YxHttpResult<List<AuthLoginResult>>> =
            service.queryAuthLoginUsers(AuthLoginReq(phone = account, platform = platform, prod = prod))

}
