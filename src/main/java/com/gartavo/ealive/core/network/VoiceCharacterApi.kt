/*
 * Declares Retrofit suspend endpoints for voice characters: listing, previewing a clone from
 * reference text and a voice source, saving, updating reference text and deleting. Each method
 * returns an ApiResponse envelope whose code the caller must check. DeleteCloneVoiceCall, for
 * example, treats anything but 1 as failure. Form-encoded methods send their arguments as form
 * fields.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkClonePreview
import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import com.gartavo.ealive.core.network.model.NetworkVoiceCharacter
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VoiceCharacterApi {
    @POST("api/ealive.voice_character/index")
    suspend fun getVoiceCharacters(): ApiResponse<List<NetworkVoiceCharacter>>

    // 2. 试听声音接口
    @FormUrlEncoded
    @POST("api/ealive.voice_character/previewCloneVoice")
    suspend fun previewCloneVoice(
        @Field("ref_text") refText: String,
        @Field("ref_voice_src") refVoiceSrc: String,
        @Field("clone_type") cloneType: String,
    ): ApiResponse<NetworkClonePreview>

    // 3. 修改音色接口
    @FormUrlEncoded
    @POST("api/ealive.voice_character/updateRefText")
    suspend fun updateRefText(
        @Field("id") id: Int,
        @Field("ref_text") refText: String
    ): ApiResponse<NetworkEmptyResponse>

    // 4. 删除音色接口
    @FormUrlEncoded
    @POST("api/ealive.voice_character/deleteCloneVoice")
    suspend fun deleteCloneVoice(@Field("id") id: Int): ApiResponse<NetworkEmptyResponse>


    /**
     * Cloned voices use the same NetworkVoiceCharacter shape as getVoiceCharacters.
     */
    @POST("api/ealive.voice_character/getCloneVoices")
    suspend fun getCloneVoices(): ApiResponse<List<NetworkVoiceCharacter>>

    // 6. 保存音色接口
    @FormUrlEncoded
    @POST("api/ealive.voice_character/saveCloneVoice")
    suspend fun saveCloneVoice(
        @Field("title") title: String,
        @Field("ref_text") refText: String,
        @Field("ref_voice_src") refVoiceSrc: String,
        @Field("clone_type") cloneType: String,
        @Field("trial_token") trialToken: String
    ): ApiResponse<NetworkEmptyResponse>

}
