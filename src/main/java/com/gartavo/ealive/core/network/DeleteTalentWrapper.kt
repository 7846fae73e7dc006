package com.gartavo.ealive.core.network

import kotlinx.coroutines.CoroutineScope

// withContext 代码块：删除角色
class DeleteTalentWrapper(private val owner: ApiRepository2, private val talentId: Int) :
    suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = safeApiCall {
        val resp = owner.primaryApi.deleteTalent(talentId)
        if (resp.code != 1) throw ApiException(resp.msg)
    }
}
