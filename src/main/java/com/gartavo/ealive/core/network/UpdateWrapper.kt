package com.gartavo.ealive.core.network

import kotlinx.coroutines.coroutineScope

internal class UpdateWrapper(
    private val service: ApiRepository,
    private val cloneId: String,
    private val name: String,
    private val description: String,
    private val avatar: String,
    private val tag: String,
) {
    /**
     * Wraps UpdateRequest so a rejected save (code other than 1) or any other exception is
     * returned as Result.failure rather than thrown.
     */
    suspend operator fun invoke(): Result<Unit> =
        coroutineScope {
            try {
                Result.success(
                    UpdateRequest(
                        service = service,
                        cloneId = cloneId,
                        name = name,
                        description = description,
                        avatar = avatar,
                        tag = tag,
                    )()
                )
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
