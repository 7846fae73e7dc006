/*
 * Wraps a call to setupSelectRow as a two-argument lambda. The captured row arguments are replayed
 * with the Composer passed in, and bit 1 is ORed into the changed flags before updateChangedFlags
 * processes them.
 */
package feature.live.setup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenContentInvoker(
    private val key: String, 
    private val items: List<*>,
    private val index: Int,
    private val onClick: (Any?) -> Any?,
    private val onDismiss: kotlin.jvm.internal.D_2, 
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val modifierFlags: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, containerSize: Any?): Any? {
        val content = composer as Composer
        // This cast only checks the type; the Int value itself is never used.
        containerSize as Int
        setupSelectRow(
            key, 
            items, 
            index, 
            onClick, 
            onDismiss, 
            enabled, 
            content, 
            updateChangedFlags(changedFlags or 1), 
            modifierFlags
        )
        return Unit
    }
}
