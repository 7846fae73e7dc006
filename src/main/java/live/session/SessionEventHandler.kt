package live.session

import app.voice.LiveMessage
import kotlinx.coroutines.launch

// kind 决定处理哪一种回调
class SessionEventHandler(
    private val manager: LiveSessionManager,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The type of value depends on kind. Kinds 0, 2 and 3 expect a String, and every other kind
     * expects a List. A mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val formattedDuration = value as String
                manager.scope.launch { manager.publishDuration(formattedDuration) }
            }
            1 -> {
                val updatedVoices = value as List<*>
                manager.updateVoices(updatedVoices, false)
            }
            2 -> {
                val message = value as String
                // Publishing is launched separately, so it may finish after the speak and submit
                // steps below.
                manager.scope.launch { manager.publishMessage(message) }
                val config = manager.liveConfig
                if (config.aiReplyEnabled || config.autoSpeakEnabled) {
                    if (config.autoSpeakEnabled) {
                        manager.scope.launch { manager.speakMessage(message) }
                    }
                    if (manager.liveConfig.aiReplyEnabled) {
                        // AI replies are queued through submitMessage with an empty user name and
                        // the type "script".
                        manager.submitMessage(LiveMessage("", System.currentTimeMillis(), message, "script"))
                    }
                }
            }
            // Kind 3 is handled exactly like kind 2.
            3 -> {
                val message = value as String
                manager.scope.launch { manager.publishMessage(message) }
                val config = manager.liveConfig
                if (config.aiReplyEnabled || config.autoSpeakEnabled) {
                    if (config.autoSpeakEnabled) {
                        manager.scope.launch { manager.speakMessage(message) }
                    }
                    if (manager.liveConfig.aiReplyEnabled) {
                        manager.submitMessage(LiveMessage("", System.currentTimeMillis(), message, "script"))
                    }
                }
            }
            else -> {
                // Any unlisted kind is treated like kind 1.
                val updatedVoices = value as List<*>
                manager.updateVoices(updatedVoices, false)
            }
        }
    }
}
