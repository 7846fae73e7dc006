/*
 * Request body for content generation: raw_content must be given, while images may be left out and
 * then defaults to null.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkTalentGenerateContentRequest(
    @SerialName("raw_content")
    val rawContent: String,
    val images: List<String>? = null,
)
