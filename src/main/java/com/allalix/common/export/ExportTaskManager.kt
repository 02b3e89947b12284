/*
 * A Kotlin object whose getInstance returns itself, for callers written against a
 * getInstance-style singleton.
 */
package com.allalix.common.export

import android.app.Application

/**
 * Holds the export tasks of the larger program; this one starts none, so release has nothing to free.
 */
object ExportTaskManager {
    fun getInstance() = this

    fun release(app: Application) {
    }
}
