package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkWebCommandResponse
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：以 Result 包装网页指令轮询
class WebCommandWrapper(private val owner: AccountRepository) :
    suspend (CoroutineScope) -> Result<NetworkWebCommandResponse> {
    override suspend fun invoke(scope: CoroutineScope): Result<NetworkWebCommandResponse> = safeApiCall {
        val resp = owner.service.pollWebCommand()
        if (resp.code == 1 && resp.data != null) resp.data else throw ApiException(resp.msg)
    }
}
