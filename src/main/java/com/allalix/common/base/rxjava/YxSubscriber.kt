/*
 * A base subscriber that merges success and error into one callback, so callers need no separate
 * error handler.
 */
package com.allalix.common.base.rxjava

import com.allalix.utils.LogUtils
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Hands the value to onCallback, or null when the request failed.
 */
abstract class YxSubscriber<T> : DisposableSubscriber<T>() {
    abstract fun onCallback(result: T?)

    override fun onNext(t: T) {
        onCallback(t)
    }

    override fun onError(e: Throwable) {
        // The error is only logged under this tag. After that, callers see nothing but a null
        // result.
        LogUtils.e("YxSubscriber", e.toString())
        onCallback(null)
    }

    override fun onComplete() {
    }
}
