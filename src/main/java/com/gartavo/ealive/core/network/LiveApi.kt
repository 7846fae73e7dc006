package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import com.gartavo.ealive.core.network.model.NetworkPlatformScript
import com.gartavo.ealive.core.network.model.NetworkWebCommandResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 直播相关：平台脚本、网页指令
 */
interface LiveApi {
    /** 获取平台注入脚本 */
    @FormUrlEncoded
    @POST("api/ealive.platform/script")
    suspend fun getPlatformScript(
        @Field("platform") platform: String,
    ): ApiResponse<NetworkPlatformScript>

    /** 轮询网页指令 */
    @POST("api/ealive.web_command/poll")
    suspend fun pollWebCommand(): ApiResponse<NetworkWebCommandResponse>

    /** 提交网页指令执行结果 */
    @FormUrlEncoded
    @POST("api/ealive.web_command/result")
    suspend fun submitWebCommandResult(
        @Field("id") id: Int,
        @Field("result") result: String,
    ): ApiResponse<NetworkEmptyResponse>

    /** 提交页面快照 */
    @FormUrlEncoded
    @POST("api/ealive.web_command/snapshot")
    suspend fun submitDomSnapshot(
        @Field("platform") platform: String,
        @Field("url") url: String,
        @Field("dom") dom: String,
    ): ApiResponse<NetworkEmptyResponse>
}
