/*
 * Fetches clone voices into a Result: a code other than 1 or any exception fails, and null data
 * yields an empty list.
 */
package com.gartavo.ealive.core.network

class FetchListCallWrapper(private val api: ApiRepository) {
    suspend operator fun invoke() = runCatching {
        val response = api.service.getCloneVoices()
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
        response.data ?: emptyList()
    }
}
