package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoiceRepository(
    private val builder: ApiServiceBuilder,
) {
    /**
     * Created on first access, not when the repository is constructed.
     */
    private val api by lazy { builder.createService(VoiceCharacterApi::class.java) }


    /**
     * Runs on IO; exceptions become a failed Result, but a non-1 response code still comes back as
     * success.
     */
    suspend fun fetchVoiceBySource(src: String) = withContext(Dispatchers.IO) {
        runCatching { api.getVoiceCharacters() }
    }

    // 获取列表
    suspend fun fetchCloneVoices() = withContext(Dispatchers.IO) {
        runCatching { api.getCloneVoices() }
    }


}
