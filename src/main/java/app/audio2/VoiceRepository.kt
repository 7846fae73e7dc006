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
     * Each element is converted with toVoiceCharacter; a failed request stays a failure and
     * nothing is mapped.
     */
    suspend fun listVoiceCharacters() = api
        .getCloneVoices()
        .map { list -> list.map { it.toVoiceCharacter() } }

    suspend fun listVoiceCharacterPresets() = api
        .getVoiceCharacters()
        .map { list -> list.map { it.toVoiceCharacter() } }

    suspend fun getVoiceCharacter(id: Int) = api.deleteCloneVoice(id)

    /**
     * A null cloneType becomes an empty string; the other fields are taken as returned.
     */
    suspend fun getClonePreview(feature: String, voiceId: String, origin: String): Result<ClonePreview> =
        api.previewCloneVoice(feature, voiceId, origin).map {
            ClonePreview(
                demoUrl = it.demoUrl,
                trialToken = it.trialToken,
                refVoiceSrc = it.refVoiceSrc,
                cloneType = it.cloneType ?: ""
            )
        }

    suspend fun createVoiceClone(
        authHeader: String,
        albumId: String,
        displayName: String,
        voiceRef: String,
        locale: String
    ) = api.saveCloneVoice(authHeader, albumId, displayName, voiceRef, locale)

    suspend fun deleteVoiceCharacter(id: Int, token: String) = api.updateRefText(id, token)
}
