package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 音色仓库：音色列表、克隆音色试听/保存/修改/删除
 */
class ApiRepository(private val builder: ApiServiceBuilder) {

    val service: VoiceCharacterApi by lazy {
        builder.createService(VoiceCharacterApi::class.java)
    }

    // 克隆音色列表
    suspend fun getCloneVoices() = withContext(Dispatchers.IO) { FetchListCallWrapper(this@ApiRepository)() }

    // 全部音色列表
    suspend fun getVoiceCharacters() = withContext(Dispatchers.IO) { ServiceCallWrapper(this@ApiRepository)() }

    // 删除克隆音色
    suspend fun deleteCloneVoice(id: Int) = withContext(Dispatchers.IO) { DeleteCloneVoiceWrapper(this@ApiRepository, id)() }

    // 试听克隆音色
    suspend fun previewCloneVoice(refText: String, refVoiceSrc: String, cloneType: String) = withContext(Dispatchers.IO) {
        ClonePreviewWrapper(this@ApiRepository, refText, refVoiceSrc, cloneType)()
    }

    // 保存克隆音色
    suspend fun saveCloneVoice(title: String, refText: String, refVoiceSrc: String, cloneType: String, trialToken: String) =
        withContext(Dispatchers.IO) {
            SaveCloneVoiceWrapper(this@ApiRepository, title, refText, refVoiceSrc, cloneType, trialToken)()
        }

    // 修改参考文本
    suspend fun updateRefText(id: Int, refText: String) = withContext(Dispatchers.IO) {
        safeApiCall {
            val resp = service.updateRefText(id, refText)
            if (resp.code != 1) throw ApiException(resp.msg)
        }
    }
}
