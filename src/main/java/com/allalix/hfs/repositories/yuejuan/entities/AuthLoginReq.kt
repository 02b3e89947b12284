/*
 * Request body for the authorised-account lookup; phone and prod are mutable.
 */
package com.allalix.hfs.repositories.yuejuan.entities

import java.io.Serializable

data class AuthLoginReq(
        var phone: String = "",
        val platform: String = "",
        var prod: String
) : Serializable
