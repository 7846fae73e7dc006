package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkTalent
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：角色详情
class TalentWrapper(private val owner: ApiRepository2, private val talentId: Int) :
    suspend (CoroutineScope) -> Result<NetworkTalent> {
    override suspend fun invoke(scope: CoroutineScope): Result<NetworkTalent> = safeApiCall {
        val resp = owner.primaryApi.getTalentDetail(talentId)
        if (resp.code == 1 && resp.data != null) resp.data else throw ApiException(resp.msg)
    }
}
