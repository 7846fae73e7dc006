package live.session

/**
 * 向 LiveSessionManager 的 voiceChannel 发射重连提示消息。
 */
internal class ReconnectNotifier(private val manager: LiveSessionManager) {

    suspend fun run() {
        // The text is fixed, and no connection state is checked here.
        manager.voiceChannel.emit(MessageAdded("提醒 → 检测到没有接收到消息，正在重新连接中..."))
    }
}
