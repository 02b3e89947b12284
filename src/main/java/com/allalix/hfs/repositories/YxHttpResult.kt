/*
 * The response envelope: a code of 0 means success, and data is the payload.
 */
package com.allalix.hfs.repositories

class YxHttpResult<T>(val code: Int, val msg: String?, val data: T?) {
    val isSuccess: Boolean
        get() = code == 0
}
