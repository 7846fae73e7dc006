package live.session

/**
 * 向 [manager] 的 voiceChannel 发射携带 [text] 的 [DurationUpdated] 事件。
 */
internal class ChatMessageEmitter(private val manager: LiveSessionManager, private val text: String) {

    suspend fun run() {
        // Text goes out as DurationUpdated, not MessageAdded, on voiceChannel.
        manager.voiceChannel.emit(DurationUpdated(text))
    }
}
