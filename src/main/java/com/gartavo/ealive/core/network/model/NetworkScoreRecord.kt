/*
 * Serializable score record; all four fields are required when decoding.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScoreRecord(
    val id: Int,
    val memo: String,
    val date: String,
    val score: Int
)
