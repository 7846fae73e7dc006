/*
 * Provides the JS string escaping used by the send emitters, and emits a sendMessage script built
 * with it.
 */
package live.session

/**
 * 转义 JS 单引号字符串中的特殊字符，避免文本破坏或注入脚本。
 */
internal fun String.escapeForJsString(): String =
    replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

/**
 * 功能：将消息包装为 JS sendMessage() 调用字符串，发出 ModelStatus。
 */
internal class SendMessageEmitter(private val manager: LiveSessionManager, private val message: String) {

    suspend fun run() {
        // Example: the text it's becomes it\'s, so the quote cannot end the literal early.
        val js = "sendMessage('${message.escapeForJsString()}');"
        manager.switchChannel.emit(ModelStatus(js))
    }
}
