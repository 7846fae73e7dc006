/*
 * Holds a decoded chat reply's text and audio source; both keys are required when decoding.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkChat(
    @SerialName("reply_content")
    val replyContent: String,
    @SerialName("audio_src")
    val audioSrc: String,
)
