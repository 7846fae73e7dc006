package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户仓库
 */
class UserRepository(private val builder: ApiServiceBuilder) {

    /**
     * Lazy delegate builds the API proxy once, on first access.
     */
    val service by lazy {
        builder.createService(AppVersionApi::class.java)
    }

    // 获取最新版本
    suspend fun getLatestVersion() = withContext(Dispatchers.IO) {
        safeApiCall(AppVersionRequest(this@UserRepository))
    }

}
