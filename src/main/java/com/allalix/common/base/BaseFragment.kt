/*
 * Serves BaseView for fragments. context() throws once the fragment is detached, because it uses
 * requireContext.
 */
package com.allalix.common.base

import android.content.Context
import android.support.v4.app.Fragment
import com.allalix.utils.ToastUtils

open class BaseFragment : Fragment(), BaseView {
    override fun context(): Context = requireContext()

    override fun toast(msg: String?) {
        ToastUtils.show(activity, msg)
    }

    /**
     * Called each time the fragment shows: resumed while not hidden, or un-hidden.
     */
    open fun onUserVisible() {
    }

    override fun onResume() {
        super.onResume()
        // A fragment hidden by a transaction still resumes with its activity, so a hidden fragment
        // is skipped here.
        if (!isHidden) onUserVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // If the fragment is un-hidden before it resumes, onResume makes the call instead, so it
        // never runs twice.
        if (!hidden && isResumed) onUserVisible()
    }
}
