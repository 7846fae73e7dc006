package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkScoreRecord
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 积分记录模块 API
 */
interface ScoreRecordApi {

    /** 获取积分记录 */
    @FormUrlEncoded
    @POST("api/ealive.score_record/index")
    suspend fun getScoreRecords(
        @Field("page") page: Int
    ): ApiResponse<List<NetworkScoreRecord>>

}
