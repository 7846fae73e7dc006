/*
 * One constraint controller whose kind chooses which field of state.j it applies to and how a
 * tracked value is judged; the priority is derived from kind, unless the a_2 constructor fixes
 * kind 1 with priority 5.
 */
package app.dispatch2

import android.os.Build
import m1.d_2
import o1.a_2
import o1.f_2
import q1.o_2

// One controller class serving several constraints; kind selects which one is checked.
class ConnectivityController private constructor(
    tracker: f_2,
    @JvmField val kind: Int,
    @JvmField val priority: Int,
) : ConstraintController(tracker) {
    /**
     * Kinds 2 and 3 get priority 7, kind 4 gets 9 and all others 6; for example, kind 0 yields 6.
     */
    constructor(tracker: f_2, kind: Int) : this(
        tracker,
        kind,
        when (kind) {
            2 -> 7
            3 -> 7
            4 -> 9
            else -> 6
        },
    )

    constructor(tracker: a_2) : this(
        tracker,
        1,
        5,
    )

    override fun getPriority(): Int = priority

    override fun isConstrained(state: o_2): Boolean = when (kind) {
        0 -> state.j.b
        1 -> state.j.d
        2 -> state.j.a == 2
        // From API level 30, a value of 6 also matches kind 3.
        3 -> state.j.a == 3 || Build.VERSION.SDK_INT >= 30 && state.j.a == 6
        else -> state.j.e
    }

    override fun isViolated(value: Any): Boolean = when (kind) {
        0 -> !(value as Boolean)
        1 -> !(value as Boolean)
        2 -> {
            (value as d_2)
            !value.a || !value.b
        }

        3 -> {
            (value as d_2)
            !value.a || value.c
        }

        else -> !(value as Boolean)
    }
}
