/*
 * Subclasses YueJuanContainerFragment, reporting isStandalone as false; onDestroyView only defers
 * to the superclass.
 */
package com.allalix.yuejuan

import com.allalix.yj.fragment.YueJuanContainerFragment

class YueJuanContainerFragmentImp : YueJuanContainerFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isStandalone(): Boolean {
        return false
    }
}
