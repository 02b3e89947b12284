/*
 * The view contract for the login screen, adding a login-success callback.
 */
package com.allalix.yuejuan.login.contract

import com.allalix.common.base.BaseView

interface LoginContract {
    interface LoginView : BaseView {
        fun onLoginSuccess()
    }
}
