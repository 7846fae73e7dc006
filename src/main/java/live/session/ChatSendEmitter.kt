package live.session

/**
 * 发出含 [text] 的 sendMessage JS 调用。
 */
internal class ChatSendEmitter(private val manager: LiveSessionManager, private val text: String) {

    suspend fun run() {
        // Escaping stops a newline or quote from ending the literal.
        manager.switchChannel.emit(ModelStatus("sendMessage('${text.escapeForJsString()}');"))
    }
}
