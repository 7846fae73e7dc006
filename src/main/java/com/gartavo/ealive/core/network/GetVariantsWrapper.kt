package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.CoroutineScope

class GetVariantsWrapper(private val owner: ApiRepository2, private val talentId: Int) : suspend () -> List<NetworkSegment> {
    override suspend fun invoke(): List<NetworkSegment> {
        val resp = owner.secondaryApi.getVariants(talentId)
        // Code 1 means success; missing data becomes an empty list, any other code throws with the
        // server message.
        return if (resp.code == 1) resp.data ?: emptyList() else throw ApiException(resp.msg)
    }
}

// withContext 代码块：以 Result 包装段落变体请求
class GetVariantsTask(private val owner: ApiRepository2, private val talentId: Int) :
    suspend (CoroutineScope) -> Result<List<NetworkSegment>> {
    /**
     * The scope parameter only matches withContext's block type.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<List<NetworkSegment>> =
        safeApiCall(GetVariantsWrapper(owner, talentId))
}
