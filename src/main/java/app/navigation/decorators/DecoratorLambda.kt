/*
 * Runs one of two three-argument bodies chosen by kind, reading the captured payload. One body
 * sends a generated live reply: a text notice, then text and/or voice output, each gated by the
 * session's config flags. The other body passes a throwable to a captured handler. Every other
 * kind throws IllegalArgumentException, including the kinds 0 to 3 that have constants below.
 */
package app.navigation.decorators

import com.gartavo.ealive.core.model.SegmentVariant
import kotlinx.coroutines.launch
import app.voice.LiveMessage
import live.session.BulletinSendEmitter
import live.session.ChatSendEmitter
import live.session.CommentSendEmitter
import live.session.DanmakuSendEmitter
import live.session.LiveSessionManager
import live.session.TextNoticeEmitter

/**
 * Shared three-argument function object; [kind] selects which body runs and
 * [payload] is the value that body captured.
 */
class DecoratorLambda(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Entries in the when below are picked by kind; the KIND_ constants name them; the library
     * kinds are in DecoratorLambdaLibraryCopies.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {

        // Handles a generated reply: posts a notice and sends text and/or voice per message type.
        // payload: LiveSessionManager
        KIND_REPLY -> {
            val message = p1 as LiveMessage
            val replyContent = p2 as String
            val audioSource = p3 as String
            val type = message.type
            // isFoil only decides whether the notice is posted; the routing below checks type
            // again on its own.
            val isFoil = type == "foil"
            val dispatcher = payload as LiveSessionManager
            val content = message.content
            if (!isFoil) {
                // For example, content "hi" with a blank name and reply "hello" gives "hi →
                // hello", and name "u1" gives "u1: hi → hello"; blank or null content gives just
                // "hello".
                val notice = if (!content.isNullOrBlank()) {
                    val userName = message.name
                    if (userName.isBlank()) "$content → $replyContent" else "$userName: $content → $replyContent"
                } else {
                    replyContent
                }
                // The notice is launched on the session scope and not awaited, so the sends below
                // do not wait for it.
                dispatcher.scope.launch { TextNoticeEmitter(dispatcher, notice).run() }
            }
            // A time report must be an action message with one of these two contents; its branch
            // comes before the plain action branch, so it wins.
            val isTimeReport = type == "action" &&
                    (content == "报时" || content == "实时报时")
            val settings = dispatcher.liveConfig
            // Only the first matching branch runs. Within it, text goes out only when its flag is
            // on and the reply is non-empty. Voice plays only when its flag is on and audioSource
            // is non-empty, so a branch may do both, either or neither.
            when {
                type == "foil" -> {
                    if (settings.isFoilText && replyContent.isNotEmpty()) {
                        dispatcher.scope.launch { DanmakuSendEmitter(dispatcher, replyContent).run() }
                    }
                    if (settings.isFoilVoice && audioSource.isNotEmpty()) {
                        dispatcher.playSegment(SegmentVariant(0, 0, replyContent, audioSource, 0, null, 0L))
                    }
                }
                type == "script" -> {
                    if (settings.isGuideVoice && audioSource.isNotEmpty()) {
                        dispatcher.playSegment(SegmentVariant(0, 0, replyContent, audioSource, 0, null, 0L))
                    }
                }
                isTimeReport -> {
                    if (settings.isTellTimeText && replyContent.isNotEmpty()) {
                        dispatcher.scope.launch { BulletinSendEmitter(dispatcher, replyContent).run() }
                    }
                    if (settings.isTellTimeVoice && audioSource.isNotEmpty()) {
                        dispatcher.playSegment(SegmentVariant(0, 0, replyContent, audioSource, 0, null, 0L))
                    }
                }
                type == "action" -> {
                    if (settings.isGreetText && replyContent.isNotEmpty()) {
                        dispatcher.scope.launch { ChatSendEmitter(dispatcher, replyContent).run() }
                    }
                    if (settings.isGreetVoice && audioSource.isNotEmpty()) {
                        dispatcher.playSegment(SegmentVariant(0, 0, replyContent, audioSource, 0, null, 0L))
                    }
                }
                else -> {
                    if (settings.isReplyText && replyContent.isNotEmpty()) {
                        dispatcher.scope.launch { CommentSendEmitter(dispatcher, replyContent).run() }
                    }
                    if (settings.isReplyVoice && audioSource.isNotEmpty()) {
                        dispatcher.playSegment(SegmentVariant(0, 0, replyContent, audioSource, 0, null, 0L))
                    }
                }
            }
            Unit
        }

        // Forwards the cancellation cause to the captured handler.
        // payload: (Throwable) -> Unit
        KIND_CANCELLATION_HANDLER -> {
            // p2 and p3 are ignored; a null or non-Throwable p1 makes this cast throw before the
            // handler runs.
            val cause = p1 as Throwable
            (payload as (Throwable) -> Any?).invoke(cause)
            Unit
        }

        else -> throw IllegalArgumentException("kind $kind")
    }

    /**
     * Only KIND_REPLY and KIND_CANCELLATION_HANDLER have branches in invoke.
     */
    companion object {
        const val KIND_VM_STORE = 0
        const val KIND_SAVEABLE = 1
        const val KIND_LIFECYCLE = 2
        const val KIND_MOVABLE = 3
        const val KIND_REPLY = 4
        const val KIND_CANCELLATION_HANDLER = 5
    }
}
