/*
 * Shares one Gson for all conversions. fromJson turns empty or malformed text into null instead of
 * throwing.
 */
package com.allalix.hfs.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException

object JsonUtils {
    private val gson = Gson()

    /**
     * null when the text is empty or not JSON of that class.
     */
    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun toJson(any: Any?): String = gson.toJson(any)
}
