package backhandler

import kotlin.jvm.internal.Ref
import tasks.PageRequest

// Kind 0 marks the flag as set; any other kind cancels the target.
class FlagOrCancelAction(
    private val kind: Int,
    private val target: Any,
) {
    suspend operator fun invoke() {
        when (kind) {
            // Either cast throws ClassCastException if target does not match kind.
            0 -> (target as Ref.BooleanRef).element = true
            else -> (target as PageRequest).cancel(null)
        }
    }
}
