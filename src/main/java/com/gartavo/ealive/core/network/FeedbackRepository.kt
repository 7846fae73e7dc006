package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 意见反馈仓库
 */
class FeedbackRepository(private val builder: ApiServiceBuilder) {

    val service by lazy {
        builder.createService(FeedbackApi::class.java)
    }

    // 提交反馈
    suspend fun submitFeedback(title: String, content: String, contact: String) = withContext(Dispatchers.IO) {
        safeApiCall {
            val resp = service.submitFeedback(title, content, contact)
            if (resp.code != 1) throw ApiException(resp.msg)
        }
    }
}
