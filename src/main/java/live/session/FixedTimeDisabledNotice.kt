/*
 * Emits one fixed MessageAdded notice on the voice channel and takes no input.
 */
package live.session

internal class FixedTimeDisabledNotice(private val manager: LiveSessionManager) {
    suspend fun send() {
        manager.voiceChannel.emit(MessageAdded("提示 → 定点报时未开启，实时报时不可用"))
    }
}
