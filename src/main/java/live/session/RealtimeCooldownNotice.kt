/*
 * Emits a cooldown MessageAdded notice on the voice channel with the remaining wait in seconds.
 */
package live.session

internal class RealtimeCooldownNotice(private val manager: LiveSessionManager, private val seconds: Long) {
    suspend fun send() {
        manager.voiceChannel.emit(MessageAdded("提示 → 实时报时冷却中，请 ${seconds}s 后再试"))
    }
}
