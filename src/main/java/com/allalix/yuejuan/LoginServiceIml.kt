/*
 * Registered with ARouter under a route path, it passes a login success to the view only when that
 * view implements LoginContract.LoginView; init does nothing.
 */
package com.allalix.yuejuan

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.common.base.BaseView
import com.allalix.yuejuan.login.LoginService
import com.allalix.yuejuan.login.contract.LoginContract

@Route(path = "/app/loginsuc")
class LoginServiceIml : LoginService {
    override fun loginSuccess(view: BaseView) {
        (view as? LoginContract.LoginView)?.onLoginSuccess()
    }

    override fun init(context: Context?) {

    }
}
