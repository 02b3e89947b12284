/*
 * The minimal view contract presenters use to reach a Context and to show messages.
 */
package com.allalix.common.base

import android.content.Context

interface BaseView {
    fun context(): Context

    fun toast(msg: String?)
}
