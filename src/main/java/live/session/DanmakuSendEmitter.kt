/*
 * Builds a sendMessage script from the escaped text and emits it as ModelStatus on the manager's
 * switchChannel.
 */
package live.session

/**
 * 发送[text] 到 WebView JS 执行
 */
internal class DanmakuSendEmitter(private val manager: LiveSessionManager, private val text: String) {

    suspend fun run() {
        manager.switchChannel.emit(ModelStatus("sendMessage('${text.escapeForJsString()}');"))
    }
}
