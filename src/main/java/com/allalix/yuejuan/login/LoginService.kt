/*
 * An ARouter provider told of a successful login, given the view that logged in.
 */
package com.allalix.yuejuan.login

import com.alibaba.android.arouter.facade.template.IProvider
import com.allalix.common.base.BaseView

interface LoginService : IProvider {
    fun loginSuccess(view: BaseView)
}
