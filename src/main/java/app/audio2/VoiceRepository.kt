/*
 * Wraps the voice API. Both list calls turn each returned item into a voice character model,
 * preview builds a ClonePreview, and the other calls return the API's result unchanged.
 */
package app.audio2

import app.mapper.toVoiceCharacter
import app.voice.ClonePreview
import com.gartavo.ealive.core.network.ApiRepository

/**
 * 语音仓储实现
 * 处理语音角色克隆和预览相关操作
 */
class VoiceRepository(private val api: ApiRepository) {

    /**
     * A failed request passes through; on success every item in the list is converted.
     */
    suspend fun listCloneVoices() = api
        .getCloneVoices()
        .map { list -> list.map { it.toVoiceCharacter() } }

    suspend fun listVoiceCharacterPresets() = api
        .getVoiceCharacters()
        .map { list -> list.map { it.toVoiceCharacter() } }

    suspend fun deleteCloneVoice(id: Int) = api.deleteCloneVoice(id)

    suspend fun previewCloneVoice(refText: String, refVoiceSrc: String, cloneType: String): Result<ClonePreview> =
        api.previewCloneVoice(refText, refVoiceSrc, cloneType).map {
            ClonePreview(
                demoUrl = it.demoUrl,
                trialToken = it.trialToken,
                refVoiceSrc = it.refVoiceSrc,
                cloneType = it.cloneType ?: ""
            )
        }

    suspend fun saveCloneVoice(
        title: String,
        refText: String,
        refVoiceSrc: String,
        cloneType: String,
        trialToken: String
    ) = api.saveCloneVoice(title, refText, refVoiceSrc, cloneType, trialToken)

    suspend fun updateRefText(id: Int, refText: String) = api.updateRefText(id, refText)
}
