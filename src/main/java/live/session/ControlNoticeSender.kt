/*
 * Emits a MessageAdded on the voice channel with the given message behind a fixed prefix.
 */
package live.session

internal class ControlNoticeSender(
    private val manager: LiveSessionManager,
    private val message: String,
) {
    suspend fun send() {
        manager.voiceChannel.emit(MessageAdded("场控 → $message"))
    }
}
