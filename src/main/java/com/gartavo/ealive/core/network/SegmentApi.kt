/*
 * Declares Retrofit suspend endpoints for a talent's segments, each a form-encoded POST under
 * api/ealive.segment. Six return an ApiResponse holding a segment list, while
 * confirmSegmentVariants, deleteSegmentById and trainSegments return an empty payload. Retrofit
 * skips null @Field values, so a null cachedIds or delay is left out of the form instead of being
 * sent empty. Callers must check ApiResponse.code themselves, as the call helpers here do against
 * 1.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import com.gartavo.ealive.core.network.model.NetworkSegment
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SegmentApi {

    /**
     * Sends only talent_id and returns that talent's segments. getVariants and trainSegments use
     * the same single-field request shape.
     */
    @POST("api/ealive.segment/index")
    @FormUrlEncoded
    suspend fun listSegments(
        @Field("talent_id") talentId: Int,
    ): ApiResponse<List<NetworkSegment>>

    /**
     * Takes the same talent_id parameter and returns the same list type as listSegments, but posts
     * to the separate getVariants path.
     */
    @POST("api/ealive.segment/getVariants")
    @FormUrlEncoded
    suspend fun getVariants(
        @Field("talent_id") talentId: Int,
    ): ApiResponse<List<NetworkSegment>>

    /**
     * 确认所选变体（cached_ids）
     */
    @POST("api/ealive.segment/confirmVariants")
    @FormUrlEncoded
    suspend fun confirmSegmentVariants(
        @Field("talent_id") talentId: Int,
        @Field("cached_ids") cachedIds: String?,
    ): ApiResponse<NetworkEmptyResponse>

    /**
     * Besides talent_id, posts the new text as content. The result is typed as a segment list, not
     * as a single segment.
     */
    @POST("api/ealive.segment/add")
    @FormUrlEncoded
    suspend fun addSegment(
        @Field("talent_id") talentId: Int,
        @Field("content") content: String,
    ): ApiResponse<List<NetworkSegment>>
    /**
     * 编辑单条段落
     */
    @POST("api/ealive.segment/edit")
    @FormUrlEncoded
    suspend fun editSegment(
        @Field("id") segmentId: Int,
        @Field("goods_index") goodsIndex: Int,
        @Field("content") content: String,
        @Field("delay") delay: Int?,
    ): ApiResponse<List<NetworkSegment>>

    /**
     * 删除段落
     */
    @POST("api/ealive.segment/delete")
    @FormUrlEncoded
    suspend fun deleteSegment(
        @Field("id") segmentId: Int,
    ): ApiResponse<List<NetworkSegment>>

    /**
     * 根据段落ID删除段落数据
     */
    @POST("api/ealive.segment/deleteById")
    @FormUrlEncoded
    suspend fun deleteSegmentById(
        @Field("id") segmentId: Int,
    ): ApiResponse<NetworkEmptyResponse>

    /**
     * 分段犹豫时间范围批量更新
     */
    @POST("api/ealive.segment/batchUpdateDelays")
    @FormUrlEncoded
    suspend fun batchUpdateDelays(
        @Field("talent_id") talentId: Int,
        @Field("line_step") lineStep: Int,
        @Field("min_delay") minDelay: Int,
        @Field("max_delay") maxDelay: Int,
    ): ApiResponse<List<NetworkSegment>>

    /**
     * 开始训练
     */
    @POST("api/ealive.segment/train")
    @FormUrlEncoded
    suspend fun trainSegments(
        @Field("talent_id") talentId: Int,
    ): ApiResponse<NetworkEmptyResponse>

}
