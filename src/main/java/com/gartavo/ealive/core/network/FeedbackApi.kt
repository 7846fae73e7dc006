package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 意见反馈 API
 */
interface FeedbackApi {
    /** 提交反馈 */
    @FormUrlEncoded
    @POST("api/ealive.feedback/submit")
    suspend fun submitFeedback(
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("contact") contact: String,
    ): ApiResponse<NetworkEmptyResponse>
}
