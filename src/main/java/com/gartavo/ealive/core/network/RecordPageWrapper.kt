package com.gartavo.ealive.core.network

import kotlinx.coroutines.CoroutineScope

class RecordPageWrapper(private val owner: SegmentNetwork, private val page: Int) : suspend () -> List<NetworkRecord> {
    override suspend fun invoke(): List<NetworkRecord> {
        val resp = owner.secondaryApi.fetchPage(page)
        // Code 1 means success; missing data becomes an empty list, any other code throws with the
        // server message.
        return if (resp.code == 1) resp.data ?: emptyList() else throw ApiException(resp.msg)
    }
}

// withContext 代码块：以 Result 包装分页请求
class RecordPageTask(private val owner: SegmentNetwork, private val page: Int) :
    suspend (CoroutineScope) -> Result<List<NetworkRecord>> {
    /**
     * The scope parameter only matches withContext's block type.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<List<NetworkRecord>> =
        safeApiCall(RecordPageWrapper(owner, page))
}
