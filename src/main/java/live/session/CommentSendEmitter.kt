/*
 * Emits a sendMessage script on switchChannel, with the text escaped so quotes and newlines stay
 * inside the string argument.
 */
package live.session

/**
 * 发送[text] 到 WebView JS 执行
 */
internal class CommentSendEmitter(private val manager: LiveSessionManager, private val text: String) {

    suspend fun run() {
        manager.switchChannel.emit(ModelStatus("sendMessage('${text.escapeForJsString()}');"))
    }
}
