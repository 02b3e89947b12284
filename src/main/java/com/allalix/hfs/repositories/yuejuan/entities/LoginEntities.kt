/*
 * Empty request and result types for login calls. Each is Serializable, so an instance can travel
 * in an Intent extra or Bundle, though it carries no data.
 */
package com.allalix.hfs.repositories.yuejuan.entities

import java.io.Serializable

// Requests and results of AuthLoginService that no code here calls: no members are used.

class PhoneLogin : Serializable

class PictureLoginReq : Serializable

class LoginResult : Serializable

class ImageVerifyReq : Serializable

class ImageVerifyResult : Serializable

class LoginVerifyReq : Serializable

class LoginVerifyResult : Serializable

class VerifyCodeReq : Serializable

class VerifyCodeResult : Serializable

class AppScanLoginReq : Serializable
