/*
 * Wraps the text, escaped by escapeForJsString, in a sendMessage script and emits it as
 * ModelStatus on switchChannel.
 */
package live.session

/**
 * 发送[text] 到 WebView JS 执行
 */
internal class BulletinSendEmitter(private val manager: LiveSessionManager, private val text: String) {

    suspend fun run() {
        manager.switchChannel.emit(ModelStatus("sendMessage('${text.escapeForJsString()}');"))
    }
}
