package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import com.gartavo.ealive.core.network.model.NetworkUser
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 用户模块 API
 */
interface UserApi {
    /** 注册 */
    @FormUrlEncoded
    @POST("api/user/register")
    suspend fun register(
        @Field("username") username: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("code") verificationCode: String
    ): ApiResponse<NetworkEmptyResponse>

    /** 登录 */
    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun login(
        @Field("account") account: String,
        @Field("password") password: String
    ): ApiResponse<NetworkUser>

    /** 退出 */
    @POST("api/user/logout")
    suspend fun logout(): ApiResponse<NetworkEmptyResponse>

    /** 修改密码 */
    @FormUrlEncoded
    @POST("api/ealive.user/changepwd")
    suspend fun changePassword(
        @Field("oldpassword") oldPassword: String,
        @Field("newpassword") newPassword: String,
        @Field("renewpassword") reNewPassword: String
    ): ApiResponse<NetworkEmptyResponse>

    /** 重置密码 */
    @FormUrlEncoded
    @POST("api/ealive.user/resetpwd")
    suspend fun resetPassword(
        @Field("type") type: String,
        @Field("mobile") mobile: String,
        @Field("newpassword") password: String,
        @Field("captcha") verificationCode: String
    ): ApiResponse<NetworkEmptyResponse>

}
