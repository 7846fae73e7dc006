/*
 * Constraint for states whose j.a is 4, at priority 7; a d_2 value violates it unless both a and d
 * are true.
 */
package app.dispatch2

import h1.q_2
import m1.d_2
import o1.f_2
import q1.o_2

class NetworkNotRoamingController(tracker: f_2) :
    ConstraintController(tracker) {
    @JvmField val priority = 7

    override fun getPriority(): Int = priority

    override fun isConstrained(state: o_2): Boolean =
        state.j.a == 4

    override fun isViolated(value: Any): Boolean {
        value as d_2
        return !value.a || !value.d
    }

    companion object {
        init {
            q_2.f("NetworkNotRoamingCtrlr")
        }
    }
}
