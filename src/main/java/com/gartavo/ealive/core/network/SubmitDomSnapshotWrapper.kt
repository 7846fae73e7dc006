package com.gartavo.ealive.core.network

import kotlinx.coroutines.CoroutineScope

// withContext 代码块：以 Result 包装页面快照提交
class SubmitDomSnapshotWrapper(
    private val owner: AccountRepository,
    private val platform: String,
    private val url: String,
    private val dom: String,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = safeApiCall {
        val resp = owner.service.submitDomSnapshot(platform, url, dom)
        if (resp.code != 1) throw ApiException(resp.msg)
    }
}
