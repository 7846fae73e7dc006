/*
 * Serializable body for editing a talent: only id is required, every other field is nullable, and
 * @SerialName maps the snake_case wire keys.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the last five fields default to null; the earlier nullable ones have no default, so every
 * call site must pass them, even as null.
 */
@Serializable
data class NetworkTalentEditRequest(
    val id: Int,
    val title: String?,
    val content: String?,
    @SerialName("voice_character_id")
    val voiceCharacterId: Int?,
    val faq: List<NetworkFaq>?,
    val guide: List<String>?,
    @SerialName("popup") val popup: List<NetworkPopup>?,
    @SerialName("reference_material") val referenceMaterial: List<String?>?,
    @SerialName("local_audio") val localAudio: List<String>? = null,
    @SerialName("cache_sum") val cacheSum: Int? = null,
    @SerialName("cache_avg") val cacheAvg: Double? = null,
    @SerialName("train_prompt")
    val trainPrompt: String? = null,
    @SerialName("live_prompt")
    val livePrompt: String? = null,
)
