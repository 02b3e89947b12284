/*
 * A reusable transformer for compose: upstream work runs on the IO pool and results are delivered
 * on Android's main thread.
 */
package com.allalix.common.base.rxjava

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object YxSchedulers {
    fun <T> ioToMain(): FlowableTransformer<T, T> = FlowableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
