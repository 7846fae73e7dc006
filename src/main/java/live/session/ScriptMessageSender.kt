/*
 * Emits an ExecuteScript on the switch channel that calls sendMessage with the command inside
 * single quotes.
 */
package live.session

internal class ScriptMessageSender(
    private val manager: LiveSessionManager,
    private val command: String,
) {
    suspend fun send() {
        manager.switchChannel.emit(ExecuteScript("sendMessage('$command');"))
    }
}
