/*
 * Fetches voice characters, throwing ApiException when the code isn't 1 and returning an empty
 * list for null data.
 */
package com.gartavo.ealive.core.network

class FetchAllListCall(private val api: ApiRepository) {
    suspend operator fun invoke()= run {
        val response = api.service.getVoiceCharacters()
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
        response.data ?: emptyList()
    }
}
