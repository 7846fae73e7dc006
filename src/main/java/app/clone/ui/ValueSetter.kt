package app.clone.ui

import androidx.compose.runtime.MutableState

/** Lambdas capturing a holder and an int value. */
class ValueSetter(val holder: Any, val rawValue: Int, val kind: Int) :
    () -> Any? {

    /**
     * Always selects kind 0, so invoking writes rawValue into this state.
     */
    constructor(rawValue: Int, holder: MutableState<*>) : this(holder, rawValue, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        else -> {
            (holder as MutableState<Int>).value = rawValue
            Unit
        }
    }
}
