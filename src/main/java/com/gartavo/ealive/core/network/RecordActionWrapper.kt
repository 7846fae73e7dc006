package com.gartavo.ealive.core.network

import kotlinx.coroutines.CoroutineScope

class RecordActionWrapper(private val owner: ApiRepository2, private val entryId: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        val resp = owner.secondaryApi.trainSegments(entryId)
        // Any code other than 1 throws; a successful response carries no data back.
        if (resp.code != 1) throw ApiException(resp.msg)
    }
}

// withContext 代码块：以 Result 包装记录操作请求
class RecordActionTask(private val owner: ApiRepository2, private val entryId: Int) :
    suspend (CoroutineScope) -> Result<Unit> {
    /**
     * Fits withContext's block type; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        safeApiCall(RecordActionWrapper(owner, entryId))
}
