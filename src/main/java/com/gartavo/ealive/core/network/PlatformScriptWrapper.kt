package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkPlatformScript
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：以 Result 包装获取平台脚本请求
class PlatformScriptWrapper(private val owner: AccountRepository, private val platform: String) :
    suspend (CoroutineScope) -> Result<NetworkPlatformScript> {
    override suspend fun invoke(scope: CoroutineScope): Result<NetworkPlatformScript> = safeApiCall {
        val resp = owner.service.getPlatformScript(platform)
        if (resp.code == 1 && resp.data != null) resp.data else throw ApiException(resp.msg)
    }
}
