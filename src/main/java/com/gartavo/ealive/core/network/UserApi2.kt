/*
 * Declares Retrofit suspend endpoints for the current user: one fetches user info, and one
 * form-posts a card number. Both results come back wrapped in ApiResponse.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import com.gartavo.ealive.core.network.model.NetworkUserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi2 {
    @POST("api/ealive.user/info")
    suspend fun fetchUserInfo(): ApiResponse<NetworkUserInfo>

    @FormUrlEncoded
    @POST("api/ealive.user/activateCard")
    suspend fun activateCard(@Field("card_number") cardNumber: String): ApiResponse<NetworkEmptyResponse>
}
