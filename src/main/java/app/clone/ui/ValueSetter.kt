package app.clone.ui

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

/** Lambdas capturing a holder and an int value. */
class ValueSetter(val holder: Any, val rawValue: Int, val kind: Int) :
    () -> Any? {

    /**
     * Always selects kind 0, so invoking writes rawValue into this state. Kinds 1 and 2 need the
     * primary constructor.
     */
    constructor(rawValue: Int, holder: MutableState<*>) : this(holder, rawValue, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (holder as MutableState<Int>).value = rawValue
            Unit
        }
        1 -> LoremIpsum.a(holder as kotlin.jvm.internal.H, rawValue)
        else -> SelectionAdjustmentKt.a(holder as SelectableInfo, rawValue)
    }
}
