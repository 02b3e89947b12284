/*
 * Sets a click listener that runs action. A null view is ignored.
 */
package com.allalix.utils.extensions

import android.view.View

fun onViewClick(view: View?, action: () -> Unit) {
    view?.setOnClickListener { action() }
}
