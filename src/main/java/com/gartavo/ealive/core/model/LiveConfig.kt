/*
 * Holds one live session's settings: platform and URL, an optional script and talent slots, a play
 * mode, nickname filters, and for guide, reply, greet, tell-time and foil, separate voice and text
 * switches plus an interval.
 */
package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

/**
 * Every property except platform and url has a default, so decoded input needs to carry only those
 * two.
 */
@Serializable
data class LiveConfig(
    val platform: String,
    val url: String,
    val urlPersisted: Boolean = true,

    val platformJs: String? = null,
    val talentSlots: List<TalentSlot> = emptyList(),

    val playMode: PlayMode = PlayMode.ANCHOR_SEQUENTIAL,
    val nicknameSuffix: List<String> = emptyList(),
    val ignoreNickname: List<String> = emptyList(),
    val subVoiceCharacterId: Int = 0,
    val isGuideVoice: Boolean = false,
    val isGuideText: Boolean = false,
    val guideInterval: Int = 180,
    val isReplyVoice: Boolean = false,
    val isReplyText: Boolean = false,
    val replyInterval: Int = 30,
    val isGreetVoice: Boolean = false,
    val isGreetText: Boolean = false,
    val greetInterval: Int = 30,
    val isTellTimeVoice: Boolean = false,
    val isTellTimeText: Boolean = false,
    val tellTimeInterval: Int = 300,
    val isFoilVoice: Boolean = false,
    val isFoilText: Boolean = false,
    val foilInterval: Int = 120,
)
