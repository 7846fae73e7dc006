/*
 * Wraps DeleteItemRequest so that a deletion yields Result<Unit>: success on code 1, or a failure
 * holding whatever was thrown.
 */
package com.gartavo.ealive.core.network

import kotlinx.coroutines.coroutineScope

internal class DeleteItemWrapper(
    private val repository: ApiRepository2,
    private val itemId: Int,
) {
    suspend operator fun invoke(): Result<Unit> =
        coroutineScope {
            try {
                Result.success(DeleteItemRequest(repository, itemId)())
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
