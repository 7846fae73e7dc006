package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkAppVersion
import retrofit2.http.POST

/**
 * 应用版本 API
 */
interface AppVersionApi {
    /** 获取最新版本 */
    @POST("api/ealive.app_version/latest")
    suspend fun getLatestVersion(): ApiResponse<NetworkAppVersion>
}
