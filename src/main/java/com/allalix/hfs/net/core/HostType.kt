package com.allalix.hfs.net.core

/**
 * The server a Retrofit service talks to.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class HostType(val value: URLTYPE)
