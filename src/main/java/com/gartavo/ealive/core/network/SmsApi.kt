package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 短信模块 API
 */
interface SmsApi {
    /** 发送短信 */
    @FormUrlEncoded
    @POST("api/sms/send")
    suspend fun sendSms(
        @Field("mobile") mobile: String,
        @Field("event") event: String
    ): ApiResponse<NetworkEmptyResponse>

}
