package app.voice

/**
 * 文字转语音
 */
data class Chat(
    val replyContent: String,// 文字内容
    val audioSource: String
)
