package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatApiClient(apiServiceBuilder: ApiServiceBuilder) {
    /**
     * Each service is built on first access and then reused by this client.
     */
    val liveService: UserApi by lazy { apiServiceBuilder.createService(UserApi::class.java) }
    val talentService: SmsApi by lazy { apiServiceBuilder.createService(SmsApi::class.java) }

    /**
     * Calls run on the IO dispatcher, so callers need not switch threads themselves.
     */
    suspend fun fetchLiveStatus(talentId: String, flag: String, token: String) = withContext(Dispatchers.IO) {
        ChangePasswordTask(this@ChatApiClient, talentId, flag, token)(this)
    }

    suspend fun fetchRoomInfo(talentId: String, token: String) = withContext(Dispatchers.IO) {
        SegmentDeleteCall(this@ChatApiClient, talentId, token)
    }

    suspend fun fetchTalentList() = withContext(Dispatchers.IO) { LogoutWrapper(this@ChatApiClient) }

    suspend fun fetchSchedule(liveId: String, name: String, message: String, type: String) =
        withContext(Dispatchers.IO) {
            PreviewCloneVoiceWrapper(this@ChatApiClient, liveId, name, message, type)()
        }

    suspend fun fetchProfile(phone: String, code: String, password: String, password2: String) =
        withContext(Dispatchers.IO) {
            SaveCloneVoiceWrapper(this@ChatApiClient, phone, code, password, password2)()
        }

    suspend fun fetchDetail(phone: String, type: String) = withContext(Dispatchers.IO) {
        // Failures, including a response code other than 1, come back as a failed Result instead
        // of being thrown.
        runCatching {
            val response = talentService.sendSms(phone, type)
            if (response.code != 1) {
                throw ApiException(response.msg)
            }
        }
    }
}
