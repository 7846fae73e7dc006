package com.gartavo.ealive.core.network

import kotlinx.coroutines.CoroutineScope

class TrainSegmentsWrapper(private val owner: ApiRepository2, private val talentId: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        val resp = owner.secondaryApi.trainSegments(talentId)
        // Any code other than 1 throws; a successful response carries no data back.
        if (resp.code != 1) throw ApiException(resp.msg)
    }
}

// withContext 代码块：以 Result 包装开始训练请求
class TrainSegmentsTask(private val owner: ApiRepository2, private val talentId: Int) :
    suspend (CoroutineScope) -> Result<Unit> {
    /**
     * Fits withContext's block type; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        safeApiCall(TrainSegmentsWrapper(owner, talentId))
}
