// Stand-in for the maker's update-check library, which can't be had here: it checks nothing and
// shows nothing.
package com.iyunxiao.checkupdate

import android.app.Activity

object UpdateHelper {
    fun checkUpdate(activity: Activity, type: Int, showToast: Boolean, force: Boolean) {
    }
}
