/*
 * A base screen that collects Rx subscriptions and shows toasts through ToastUtils.
 */
package com.allalix.common.base

import android.support.v4.app.FragmentActivity
import com.allalix.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseActivity : FragmentActivity() {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showToast(msg: String?) {
        ToastUtils.show(this, msg)
    }

    override fun onDestroy() {
        // clear disposes every subscription added through addDisposable. Unlike dispose, it still
        // accepts later additions.
        disposables.clear()
        super.onDestroy()
    }
}
