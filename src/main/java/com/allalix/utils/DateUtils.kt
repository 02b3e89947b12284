/*
 * Formats epoch milliseconds with the given pattern in the device's default locale and time zone.
 */
package com.allalix.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
