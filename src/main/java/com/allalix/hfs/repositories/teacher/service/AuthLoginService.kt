/*
 * Declares the Retrofit endpoints of the login host: phone-code and picture-captcha login, captcha
 * fetch and refresh, credential verification, authorised-account lookup, verification-code query,
 * a login check and scan-login submission. All endpoints post a JSON body except checkLogin, which
 * is a GET carrying appId as a query parameter. Every call returns an RxJava Flowable of
 * YxHttpResult that wraps the typed payload, so no request is sent until something subscribes.
 */
package com.allalix.hfs.repositories.teacher.service

import com.allalix.hfs.net.core.HostType
import com.allalix.hfs.net.core.URLTYPE
import com.allalix.hfs.repositories.YxHttpResult
import com.allalix.hfs.repositories.yuejuan.entities.AppScanLoginReq
import com.allalix.hfs.repositories.yuejuan.entities.AuthLoginReq
import com.allalix.hfs.repositories.yuejuan.entities.AuthLoginResult
import com.allalix.hfs.repositories.yuejuan.entities.ImageVerifyReq
import com.allalix.hfs.repositories.yuejuan.entities.ImageVerifyResult
import com.allalix.hfs.repositories.yuejuan.entities.LoginResult
import com.allalix.hfs.repositories.yuejuan.entities.LoginVerifyReq
import com.allalix.hfs.repositories.yuejuan.entities.LoginVerifyResult
import com.allalix.hfs.repositories.yuejuan.entities.PhoneLogin
import com.allalix.hfs.repositories.yuejuan.entities.PictureLoginReq
import com.allalix.hfs.repositories.yuejuan.entities.VerifyCodeReq
import com.allalix.hfs.repositories.yuejuan.entities.VerifyCodeResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * HostType names the host group for these calls. Because each path starts with a slash, Retrofit
 * resolves it against the root of the base URL and drops any path that URL carries.
 */
@HostType(URLTYPE.AUTH_WAN_LOGIN)
interface AuthLoginService {

    /**
     * AUTH_WAN_LOGIN
     *
     * APP 验证码登录
     */
    @POST("/login/phone/app")
    fun loginByPhone(@Body req: PhoneLogin): Flowable<YxHttpResult<LoginResult>>

    /**
     * AUTH_WAN_LOGIN
     *
     * APP图形验证码登录
     */
    @POST("/login/picture/app")
    fun loginByPicture(@Body req: PictureLoginReq): Flowable<YxHttpResult<LoginResult>>

    /**
     * AUTH_WAN_LOGIN
     *
     * APP 图像验证码
     */
    @POST("/verify/captchaCode/image/app")
    fun fetchImageCaptcha(@Body req: ImageVerifyReq): Flowable<YxHttpResult<ImageVerifyResult>>

    /**
     *  APP 账号密码校验
     */
    @POST("/login/userInfo/verify/forPlatform")
    fun verifyLoginUserInfo(@Body req: LoginVerifyReq): Flowable<YxHttpResult<LoginVerifyResult>>

    /**
     *  APP 授权登录账户查询
     */
    @POST("/user/query/yj/userList")
    fun queryAuthLoginUsers(@Body req: AuthLoginReq): Flowable<YxHttpResult<List<AuthLoginResult>>>

    /**
     *  APP查询验证码
     */
    @POST("/verify/query/code")
    fun queryVerifyCode(@Body req: VerifyCodeReq): Flowable<YxHttpResult<VerifyCodeResult>>

    /**
     *  APP登录检查
     */
    @GET("/login/check")
    fun checkLogin(@Query("appId") appId: String): Flowable<YxHttpResult<Any?>>

    /**
     *  APP图形验证码刷新
     */
    @POST("/verify/captchaCode/refresh/authorizationre")
    fun refreshAuthCaptcha(@Body req: ImageVerifyReq): Flowable<YxHttpResult<String>>


    /**
     *  APP扫码登录信息提交
     */
    @POST("/appScanLogin/set/loginInfo")
    fun postAppScanLoginInfo(@Body req: AppScanLoginReq): Flowable<YxHttpResult<Any?>>

}
