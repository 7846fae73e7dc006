package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：角色的段落列表
class FetchListWrapper(private val owner: ApiRepository2, private val talentId: Int) :
    suspend (CoroutineScope) -> Result<List<NetworkSegment>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<NetworkSegment>> = safeApiCall {
        val resp = owner.secondaryApi.listSegments(talentId)
        if (resp.code == 1) resp.data ?: emptyList() else throw ApiException(resp.msg)
    }
}
