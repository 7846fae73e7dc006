/*
 * Declares two multipart Retrofit endpoints: one uploads a single file part, and the other uploads
 * a log part together with a date form field.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkEmptyResponse
import com.gartavo.ealive.core.network.model.NetworkUpload
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 上传相关，只包含文件上传接口
 */
internal interface UploadApi {
    @Multipart
    @POST("api/common/upload")
    suspend fun uploadAudio(
        @Part audio: MultipartBody.Part,
    ): ApiResponse<NetworkUpload>

    /**
     * The date travels as its own part named "date", and the caller chooses its text format.
     */
    @Multipart
    @POST("api/ealive.diag_log/upload")
    suspend fun uploadDiagLog(
        @Part log: MultipartBody.Part,
        @Part("date") date: RequestBody,
    ): ApiResponse<NetworkEmptyResponse>
}
