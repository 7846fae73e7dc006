package live.session

/**
 * 向 [manager] 的 voiceChannel 发射纯文本提示消息。
 */
internal class TextNoticeEmitter(private val manager: LiveSessionManager, private val text: String) {

    suspend fun run() {
        // The text is emitted unchanged, with no prefix added.
        manager.voiceChannel.emit(MessageAdded(text))
    }
}
