package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkTalentGenerateContentRequest
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：根据原始资料（及图片）生成角色内容
class GenerateContentWrapper(
    private val owner: ApiRepository2,
    private val rawContent: String,
    private val images: List<String>,
) : suspend (CoroutineScope) -> Result<String> {
    override suspend fun invoke(scope: CoroutineScope): Result<String> = safeApiCall {
        val resp = owner.primaryApi.generateTalentContent(NetworkTalentGenerateContentRequest(rawContent, images))
        if (resp.code == 1 && resp.data != null) resp.data.content else throw ApiException(resp.msg)
    }
}
