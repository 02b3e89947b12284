/*
 * The servers a service can target. Each maps to one base URL resource.
 */
package com.allalix.hfs.net.core

enum class URLTYPE {
    AUTH_WAN_LOGIN,
    CROSS_MOBILE,
    TEACHER
}
