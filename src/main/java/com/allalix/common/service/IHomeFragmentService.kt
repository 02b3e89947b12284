/*
 * An ARouter provider through which a caller asks a home fragment to refresh.
 */
package com.allalix.common.service

import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface IHomeFragmentService : IProvider {
    fun refresh(fragment: Fragment?)
}
