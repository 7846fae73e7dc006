/*
 * Holds a character record decoded from JSON with kotlinx.serialization, where @SerialName maps
 * snake_case keys onto Kotlin properties.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only refText and activeScore have defaults, so a payload may leave out those two keys.
 */
@Serializable
data class NetworkVoiceCharacter(
    val id: Int,
    val name: String?,
    val avatar: String?,
    val voice: String?,
    @SerialName("demo_url") val demoUrl: String?,
    @SerialName("ref_voice_src") val refVoiceSrc: String?,
    @SerialName("ref_text") val refText: String? = null,
    @SerialName("is_active") val isActive: Int,
    val createtime: Long,
    @SerialName("active_score") val activeScore: Int? = null,
)
