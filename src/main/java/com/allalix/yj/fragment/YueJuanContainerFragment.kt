/*
 * Builds a frame in code holding one back label. isStandalone, open and true by default, decides
 * whether the label shows, so a subclass returns false when embedded.
 */
package com.allalix.yj.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.allalix.common.base.BaseFragment

/**
 * The marking container. Standalone (its own screen) it shows a back control that closes the
 * screen; inside a tab it shows none.
 */
open class YueJuanContainerFragment : BaseFragment() {
    open fun isStandalone(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val back = TextView(context())
        back.text = "返回"
        back.visibility = if (isStandalone()) View.VISIBLE else View.GONE
        // finish closes the host activity with every fragment in it. After detach, activity is
        // null and the tap does nothing.
        back.setOnClickListener { activity?.finish() }
        return FrameLayout(context()).apply { addView(back) }
    }
}
