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

    // 获取平台注入脚本
    suspend fun getPlatformScript(platform: String) =
        withContext(Dispatchers.IO, PlatformScriptWrapper(this, platform))

    // 轮询网页指令
    suspend fun pollWebCommand() = withContext(Dispatchers.IO, WebCommandWrapper(this))

    // 提交页面快照
    suspend fun submitDomSnapshot(platform: String, url: String, dom: String) =
        withContext(Dispatchers.IO, SubmitDomSnapshotWrapper(this, platform, url, dom))

    // 提交网页指令执行结果
    suspend fun submitWebCommandResult(id: Int, result: String) = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; the caller gets only success or failure, no payload.
        safeApiCall<Unit> { service.submitWebCommandResult(id, result) }
    }

}
