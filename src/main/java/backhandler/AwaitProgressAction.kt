/*
 * Hands the host a CompletionFlow built over a new AudioPlayer on the host's channel. It then
 * fails unless the CompletionFlow lambda has set the flag by the time progressHandler returns.
 */
package backhandler

import flows.AudioPlayer
import flows.CompletionFlow
import kotlin.jvm.internal.Ref

class AwaitProgressAction(
    private val host: ButtonColorsHolder,
) {
    suspend operator fun invoke() {
        if (!host.isEnabled()) return
        val progressFlag = Ref.BooleanRef()
        // Throws NullPointerException when the host is enabled but has no channel.
        val scope = host.channel!!
        val flow = AudioPlayer(scope, true)

            CompletionFlow(flow) {
            progressFlag.element = true
        }.also {
            host.progressHandler(it)
        }

        check(progressFlag.element) {
            "You must collect the progress flow"
        }
    }
}
