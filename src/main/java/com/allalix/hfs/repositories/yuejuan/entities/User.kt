/*
 * A user record holding only a phone number, which may be null.
 */
package com.allalix.hfs.repositories.yuejuan.entities

class User(val phone: String?)
