/*
 * Subclasses give a priority, say which states apply, and judge tracked values.
 */
package app.dispatch2

import o1.f_2
import q1.o_2

abstract class ConstraintController(@JvmField val tracker: f_2) {
    abstract fun getPriority(): Int
    abstract fun isConstrained(state: o_2): Boolean
    abstract fun isViolated(value: Any): Boolean
}
