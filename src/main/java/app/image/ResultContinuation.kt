/*
 * A continuation that, when resumed, saves the incoming result, sets the sign bit of label, and
 * calls x_2.e again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image

import androidx.lifecycle.q_2
import h1.x_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.J_2

class ResultContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: q_2? = null
    var ref: J_2? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return x_2.e(null, this)
    }
}
