/*
 * Body for the create-talent request, with snake_case keys set through SerialName.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only rawContent may be left out here, and it defaults to null.
 */
@Serializable
data class NetworkTalentCreateRequest(
    val title: String,
    @SerialName("content_lines")
    val contentLines: List<String>,
    @SerialName("voice_character_id")
    val voiceCharacterId: Int,
    @SerialName("raw_content")
    val rawContent: String? = null
)
