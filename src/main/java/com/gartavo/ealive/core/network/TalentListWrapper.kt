package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkTalent
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：角色列表
class TalentListWrapper(private val owner: ApiRepository2) :
    suspend (CoroutineScope) -> Result<List<NetworkTalent>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<NetworkTalent>> = safeApiCall {
        val resp = owner.primaryApi.listTalents()
        if (resp.code == 1) resp.data ?: emptyList() else throw ApiException(resp.msg)
    }
}
