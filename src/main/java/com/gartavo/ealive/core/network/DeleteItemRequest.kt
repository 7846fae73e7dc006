/*
 * Deletes one segment by id through the secondary API, and any code other than 1 throws
 * ApiException with the server message.
 */
package com.gartavo.ealive.core.network

internal class DeleteItemRequest(
    private val repository: ApiRepository2,
    private val itemId: Int,
) {
    suspend operator fun invoke() {
        val response = repository.secondaryApi.deleteSegmentById(itemId)
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
    }
}
