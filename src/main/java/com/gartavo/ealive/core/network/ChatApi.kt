/*
 * Declares a suspend Retrofit endpoint that posts one chat message as form fields and returns the
 * server's reply wrapped in ApiResponse.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkChat
import retrofit2.http.*

interface ChatApi {
    // Retrofit requires this annotation for @Field, so each parameter below is sent as one
    // form-encoded body field.
    @FormUrlEncoded
    @POST("api/ealive.chat/onMessage")
    suspend fun sendMessage(
        @Field("live_config_id") liveConfigId: Int,
        @Field("name") name: String,
        @Field("content") content: String,
        @Field("type") type: String,
        @Field("talent_id") talentId: Int,
        @Field("nickname_suffix") nicknameSuffix: String,
        @Field("platform") platform: String,
        @Field("sub_voice_character_id") subVoiceCharacterId: Int,
    ): ApiResponse<NetworkChat>
}
