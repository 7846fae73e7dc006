package app.designsystem.component

import kotlinx.coroutines.delay

/** Seconds to wait before another SMS code may be requested. */
const val SMS_COUNTDOWN_SECONDS = 60

/**
 * Runs the resend countdown of the code field. [step] is the screen's countdown key: 0 before any
 * code was sent, and it grows by one with each code sent, so a new value starts a new countdown
 * from [SMS_COUNTDOWN_SECONDS] down to 0, reported once a second through [onTick]. [current] is
 * the value shown when the key changed; a new key always restarts the full countdown.
 */
suspend fun emitVerificationCode(step: Int, current: Int, onTick: (Int) -> Unit) {
    if (step <= 0) return
    for (seconds in SMS_COUNTDOWN_SECONDS downTo 1) {
        onTick(seconds)
        delay(1000L)
    }
    onTick(0)
}
