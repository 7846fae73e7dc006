package com.gartavo.ealive.core.network

import kotlinx.coroutines.CoroutineScope

class ChangePasswordWrapper(private val owner: ChatApiClient, private val oldPwd: String, private val newPwd: String, private val confirmPwd: String) : suspend () -> Unit {
    override suspend fun invoke() {
        // Reading value creates the lazy service on first use. newPwd and confirmPwd are sent
        // unchecked here.
        val resp = owner.userService.changePassword(oldPwd, newPwd, confirmPwd)
        if (resp.code != 1) throw ApiException(resp.msg)
    }
}

// withContext 代码块：以 Result 包装修改密码请求
class ChangePasswordTask(private val owner: ChatApiClient, private val oldPwd: String, private val newPwd: String, private val confirmPwd: String) :
    suspend (CoroutineScope) -> Result<Unit> {
    /**
     * Fits withContext's block type; failures come back as ApiException.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
        safeApiCall(ChangePasswordWrapper(owner, oldPwd, newPwd, confirmPwd))
}
