/*
 * Declares Retrofit suspend POST endpoints under api/ealive.talent for managing talents. The
 * request styles differ: editTalent, createTalent and generateTalentContent send a request object
 * as the body through the Retrofit converter. getTalentDetail, activateTalent and deleteTalent
 * each send one form field, and listTalents sends no body. The id field name also differs, being
 * talent_id for activateTalent but id for detail and delete. Each call returns an ApiResponse
 * whose code the caller must check.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import com.gartavo.ealive.core.network.model.NetworkTalent
import com.gartavo.ealive.core.network.model.NetworkTalentCreateRequest
import com.gartavo.ealive.core.network.model.NetworkTalentCreateResponse
import com.gartavo.ealive.core.network.model.NetworkTalentEditRequest
import com.gartavo.ealive.core.network.model.NetworkTalentGenerateContentRequest
import com.gartavo.ealive.core.network.model.NetworkTalentGenerateContentResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Only createTalent and generateTalentContent return dedicated response models. editTalent,
 * activateTalent and deleteTalent return NetworkEmptyResponse.
 */
interface TalentApi {

    /**
     * 角色列表
     */
    @POST("api/ealive.talent/index")
    suspend fun listTalents(): ApiResponse<List<NetworkTalent>>

    /**
     * 角色详情
     */
    @POST("api/ealive.talent/detail")
    @FormUrlEncoded
    suspend fun getTalentDetail(
        @Field("id") talentId: Int,
    ): ApiResponse<NetworkTalent>

    /**
     *编辑角色相关
     */
    @POST("api/ealive.talent/edit")
    suspend fun editTalent(@Body request: NetworkTalentEditRequest): ApiResponse<NetworkEmptyResponse>

    /**
     * 激活角色
     */
    @POST("api/ealive.talent/activateTalent")
    @FormUrlEncoded
    suspend fun activateTalent(
        @Field("talent_id") talentId: Int,
    ): ApiResponse<NetworkEmptyResponse>

    /**
     * 创建角色相关接口
     */
    @POST("api/ealive.talent/create")
    suspend fun createTalent(@Body request: NetworkTalentCreateRequest): ApiResponse<NetworkTalentCreateResponse>

    /**
     * 生成角色内容
     */
    @POST("api/ealive.talent/generateContent")
    suspend fun generateTalentContent(
        @Body request: NetworkTalentGenerateContentRequest,
    ): ApiResponse<NetworkTalentGenerateContentResponse>

    /**
     * 删除角色
     */
    @POST("api/ealive.talent/delete")
    @FormUrlEncoded
    suspend fun deleteTalent(
        @Field("id") talentId: Int,
    ): ApiResponse<NetworkEmptyResponse>
}
