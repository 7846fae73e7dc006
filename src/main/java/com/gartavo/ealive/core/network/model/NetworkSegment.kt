/*
 * Decodes a segment whose fields past id and talent_id may be absent, then maps it into a playback
 * Segment with non-null defaults.
 */
package com.gartavo.ealive.core.network.model

import app.voice.Segment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkSegment(
    val id: Int,
    @SerialName("talent_id") val talentId: Int,
    val content: String? = null,
    @SerialName("audio_src") val audioSrc: String? = null,
    val status: Int? = null,
    @SerialName("goods_index") val goodsIndex: Int? = null,
    val sequence: Int? = null,
    val delay: Int? = null
) {
    fun toPlaybackSegment() = Segment(
        id = id,
        talentId = talentId,
        content = content ?: "",
        // Relative audio paths are resolved against the media host
        audioSrc = audioSrc?.takeIf { it.isNotEmpty() && !it.startsWith("http") }?.let { src ->
            if (src.startsWith("/")) "https://media.example$src"
            else "https://media.example/$src"
        } ?: (audioSrc ?: ""),
        status = status ?: 0,
        goodsIndex = goodsIndex ?: 0,
        sequence = sequence ?: 0,
        delay = delay,
        false
    )
}
