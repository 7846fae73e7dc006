package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：编辑单条段落，返回最新段落列表
class EditSegmentWrapper(
    private val owner: ApiRepository2,
    private val segmentId: Int,
    private val goodsIndex: Int,
    private val content: String,
    private val delay: Int?,
) : suspend (CoroutineScope) -> Result<List<NetworkSegment>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<NetworkSegment>> = safeApiCall {
        val resp = owner.secondaryApi.editSegment(segmentId, goodsIndex, content, delay)
        if (resp.code == 1) resp.data ?: emptyList() else throw ApiException(resp.msg)
    }
}
