/*
 * Sends one create-talent request through primaryApi and returns the new talent id, or any
 * failure, as a Result.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkTalentCreateRequest

class CreateTalentCallWrapper(
    private val service: ApiRepository2,
    private val title: String,
    private val contentLines: ArrayList<String>,
    private val voiceCharacterId: Int,
    private val rawContent: String?,
) {
    suspend operator fun invoke(): Result<Int> = runCatching {
        val request = NetworkTalentCreateRequest(title, contentLines, voiceCharacterId, rawContent)
        val response = service.primaryApi.createTalent(request)
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
        // Null data or a null id becomes a failed Result even when the code is 1.
        response.data?.id ?: throw Exception("返回数据缺少 id 字段")
    }
}
