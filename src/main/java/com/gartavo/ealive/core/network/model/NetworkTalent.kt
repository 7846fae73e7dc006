/*
 * Decodes a talent record from network JSON with kotlinx.serialization and converts it to the
 * domain Talent. SerialName maps snake_case keys to camelCase properties, and every field except
 * id has a null default, so absent keys still decode. toTalent passes fields by position and
 * rebuilds the nested FAQ and popup entries as domain objects.
 */
package com.gartavo.ealive.core.network.model

import com.gartavo.ealive.core.model.Faq
import com.gartavo.ealive.core.model.Popup
import com.gartavo.ealive.core.model.Talent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id has no default, so decoding fails when the key is absent. In toTalent a null voiceCharacterId
 * becomes 0, but null faq or popup lists stay null.
 */
@Serializable
data class NetworkTalent(
    @SerialName("id")
    val id: Int,
    val title: String? = null,
    val content: String? = null,
    @SerialName("voice_character_id")
    val voiceCharacterId: Int? = null,
    val faq: List<NetworkFaq>? = null,
    @SerialName("guide")
    val guide: List<String>? = null,
    val popup: List<NetworkPopup>? = null,
    @SerialName("writer_status")
    val writerStatus: String? = null,
    @SerialName("reference_material")
    val referenceMaterial: List<String>? = null,
    @SerialName("local_audio")
    val localAudio: List<String>? = null,
    @SerialName("train_prompt")
    val trainPrompt: String? = null,
    @SerialName("live_prompt")
    val livePrompt: String? = null,
    @SerialName("training_submission_time")
    val trainingSubmissionTime: Long? = null
) {
    // localAudio is not carried over to the domain model
    fun toTalent() = Talent(
        id,
        title,
        content,
        voiceCharacterId ?: 0,
        faq?.map { Faq(it.ask, it.answer) },
        guide,
        popup?.map { Popup(it.index, it.content, it.number) },
        writerStatus,
        referenceMaterial,
        trainPrompt,
        livePrompt,
        trainingSubmissionTime
    )
}
