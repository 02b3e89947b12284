package com.allalix.hfs.repositories.yuejuan.entities

import java.io.Serializable

/**
 * One account that the phone may sign in as.
 */
class AuthLoginResult(
        val userId: String?,
        val userName: String?,
        val phone: String?,
        val platform: String?,
        val prod: String?,
        val schoolName: String?
) : Serializable
