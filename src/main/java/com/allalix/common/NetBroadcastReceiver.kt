/*
 * Passes each received broadcast's action to the NetEvevt listener, or null when no intent
 * arrives. Which broadcasts arrive depends on how the receiver is registered.
 */
package com.allalix.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetBroadcastReceiver(private val evevt: NetEvevt) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        evevt.onNetChange(intent?.action)
    }

    interface NetEvevt {
        fun onNetChange(s: String?)
    }
}
