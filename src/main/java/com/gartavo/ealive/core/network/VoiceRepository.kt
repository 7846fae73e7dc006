package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoiceRepository(
    private val builder: ApiServiceBuilder,
) {
    /**
     * Created on first access, not when the repository is constructed.
     */
    val userService: UserApi2 by lazy { builder.createService(UserApi2::class.java) }


    /**
     * Runs on IO; exceptions and a non-1 response code become a failed Result.
     */
    suspend fun activateCard(cardNumber: String) = withContext(Dispatchers.IO) {
        ActivateCardWrapper(this@VoiceRepository, cardNumber)
    }

    // 获取用户信息
    suspend fun fetchUserInfo() = withContext(Dispatchers.IO) {
        UserInfoWrapper(this@VoiceRepository)
    }


}
