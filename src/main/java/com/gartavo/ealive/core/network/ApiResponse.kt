/*
 * Generic response envelope holding a status code, message, timestamp and nullable payload.
 */
package com.gartavo.ealive.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val time: Long,
    val data: T?,
)
