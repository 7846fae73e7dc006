package live.session

/**
 * 功能：向 LiveSessionManager 的 voiceChannel 发出含"场控 → "前缀的通知消息。
 */
internal class ControlMessageEmitter(private val manager: LiveSessionManager, private val message: String) {

    suspend fun run() {
        // The prefix marks a control message, e.g. "hi" becomes "场控 → hi".
        manager.voiceChannel.emit(MessageAdded("场控 → $message"))
    }
}
