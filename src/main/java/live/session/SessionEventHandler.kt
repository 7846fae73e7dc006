/*
 * Turns session callbacks into a single function object whose kind picks the action. Kind 0
 * publishes a formatted duration, kinds 1 and any unknown kind replace the voice list, and kinds 2
 * and 3 handle a guide message. Each value arrives untyped and is cast for its kind, so a value of
 * the wrong type throws ClassCastException inside invoke. Most manager work is launched on the
 * manager's scope, but handleEvent is called directly on the caller's thread.
 */
package live.session

import app.voice.LiveMessage
import com.gartavo.ealive.core.model.SegmentVariant
import kotlinx.coroutines.launch

// kind 决定处理哪一种回调
class SessionEventHandler(
    private val manager: LiveSessionManager,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val formattedDuration = value as String
                manager.scope.launch { manager.publishDuration(formattedDuration) }
            }
            1 -> {
                // filterIsInstance drops any element that is not a SegmentVariant, so a mixed list
                // is trimmed instead of failing.
                val updatedVoices = value as List<*>
                // Synced lists come from a background thread; the player is used on the session's.
                manager.scope.launch { manager.applyVoiceList(updatedVoices.filterIsInstance<SegmentVariant>(), false) }
            }
            2 -> {
                val message = value as String
                // The control message is emitted in every case, before any guide flag is checked.
                manager.scope.launch { ControlMessageEmitter(manager, message).run() }
                val config = manager.liveConfig
                // With both guide flags off, only the control message goes out. Text guide also
                // sends the message, and voice guide queues it for an AI reply.
                if (config.isGuideVoice || config.isGuideText) {
                    if (config.isGuideText) {
                        manager.scope.launch { SendMessageEmitter(manager, message).run() }
                    }
                    if (manager.liveConfig.isGuideVoice) {
                        // AI replies are queued through handleEvent with an empty user name and
                        // the type "script".
                        manager.handleEvent(LiveMessage(name = "", timestamp = System.currentTimeMillis(), content = message, type = "script"))
                    }
                }
            }
            // Takes the same steps as kind 2.
            3 -> {
                val message = value as String
                manager.scope.launch { ControlMessageEmitter(manager, message).run() }
                val config = manager.liveConfig
                if (config.isGuideVoice || config.isGuideText) {
                    if (config.isGuideText) {
                        manager.scope.launch { SendMessageEmitter(manager, message).run() }
                    }
                    if (manager.liveConfig.isGuideVoice) {
                        manager.handleEvent(LiveMessage(name = "", timestamp = System.currentTimeMillis(), content = message, type = "script"))
                    }
                }
            }
            else -> {
                // Unknown kinds fall back to the voice-list update of kind 1.
                val updatedVoices = value as List<*>
                manager.scope.launch { manager.applyVoiceList(updatedVoices.filterIsInstance<SegmentVariant>(), false) }
            }
        }
    }
}
