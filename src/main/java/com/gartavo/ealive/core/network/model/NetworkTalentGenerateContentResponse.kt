/*
 * Decodes one required content string; a missing or null content field makes kotlinx decoding
 * throw.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkTalentGenerateContentResponse(
    val content: String,
)
