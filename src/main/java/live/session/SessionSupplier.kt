/*
 * Acts as a zero-argument function whose kind selects either an interval or a timed action. Kinds
 * 0 and 2 return the guide interval, 3 returns the tell-time interval and 5 returns the foil
 * interval, all as Long. Kinds 1, 4 and any other value perform work on the manager and return
 * Unit. Callers must therefore cast the result according to the kind they built the supplier with.
 */
package live.session

import app.logging.AppLogger
import app.voice.LiveMessage
import kotlinx.coroutines.launch

// kind 决定提供哪一个间隔值或执行哪一个定时动作
class SessionSupplier(
    private val service: LiveSessionManager,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> service.liveConfig.guideInterval.toLong()
        1 -> {
            AppLogger.d("LiveSessionManager: 检测到WebView离线")
            service.scope.launch { ReconnectNotifier(service).run() }
            // An empty URL becomes null, so the playback segment is emitted only when a URL is
            // set. A missing platform script is passed on as an empty string.
            val url = service.liveConfig.url.ifEmpty { null }
            if (url != null) {
                service.scope.launch { PlaybackSegmentEmitter(service, service.liveConfig.platformJs.orEmpty()).run() }
            }
            Unit
        }
        2 -> service.liveConfig.guideInterval.toLong()
        3 -> service.liveConfig.tellTimeInterval.toLong()
        4 -> {
            val config = service.liveConfig
            if (config.isTellTimeVoice || config.isTellTimeText) {
                // Queues one time-telling event per call when either tell-time flag is on.
                service.handleEvent(LiveMessage.create(System.currentTimeMillis(), "", "报时"))
            }
            Unit
        }
        5 -> service.liveConfig.foilInterval.toLong()
        else -> {
            val config = service.liveConfig
            // An empty foilText skips the event even when a foil flag is on, so a blank message is
            // never queued.
            if ((config.isFoilVoice || config.isFoilText) && service.foilText.length > 0) {
                val content = service.foilText
                service.handleEvent(LiveMessage(name = "", timestamp = System.currentTimeMillis(), content = content, type = "foil"))
            }
            Unit
        }
    }
}
