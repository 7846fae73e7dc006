/*
 * Forwards feedback to the network client, passing arguments by name so their order here need not
 * match the client's.
 */
package app.audio2

import com.gartavo.ealive.core.network.FeedbackRepository

/**
 * 个人信息仓储实现
 */
class ProfileRepository(private val api: FeedbackRepository) {

    suspend fun submitFeedback(title: String, contact: String, content: String) = api.submitFeedback(title = title, content = content, contact = contact)
}
