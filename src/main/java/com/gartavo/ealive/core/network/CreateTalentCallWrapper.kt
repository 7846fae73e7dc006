package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkTalentCreateRequest

class CreateTalentCallWrapper(
    private val service: ApiRepository2,
    private val videoUrl: String,
    private val audioUrl: ArrayList<String>,
    private val eliteConfigId: Int,
    private val name: String?,
) {
    /**
     * Succeeds with the new id only when the code is 1 and the data carries an id.
     */
    suspend operator fun invoke(): Result<Int> = runCatching {
        val request = NetworkTalentCreateRequest(videoUrl, audioUrl, eliteConfigId, name)
        val response = service.primaryApi.createTalent(request)
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
        response.data?.id ?: throw Exception("返回数据缺少 id 字段")
    }
}
