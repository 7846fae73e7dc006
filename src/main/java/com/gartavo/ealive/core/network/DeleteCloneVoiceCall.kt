/*
 * Deletes a cloned voice by id through the repository's service.
 */
package com.gartavo.ealive.core.network

/**
 * 删除音色接口:
 * POST api/ealive.voice_character/deleteCloneVoice
 */
class DeleteCloneVoiceCall(
    private val service: ApiRepository,
    private val id: Int,
) {
    suspend operator fun invoke() {
        val response = service.service.deleteCloneVoice(id = id)
        // Only code 1 counts as success; any other code throws the server's message.
        if (response.code != 1) throw ApiException(response.msg)
    }
}
