package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 账户仓库
 */
class AccountRepository(private val builder: ApiServiceBuilder) {

    /**
     * Built on first access and synchronized by default, so concurrent callers share one proxy.
     */
    val service by lazy {
        builder.createService(LiveApi::class.java)
    }

    // 获取个人信息
    suspend fun fetchProfile(platform: String) =
        withContext(Dispatchers.IO, PlatformScriptWrapper(this, platform))

    // 注销 Token
    suspend fun logout() = withContext(Dispatchers.IO, WebCommandWrapper(this))

    // 修改密码
    suspend fun changePassword(oldPwd: String, newPwd: String, confirmPwd: String) =
        withContext(Dispatchers.IO, PostCommandWrapper(this, oldPwd, newPwd, confirmPwd))

    // 更新个人缓存信息
    suspend fun updateCache(id: Int, cache: String) = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; the caller gets only success or failure, no payload.
        safeApiCall<Unit> { service.submitWebCommandResult(id, cache) }
    }

}
