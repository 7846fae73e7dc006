/*
 * A callback that carries a coroutine context and receives a result as an untyped value.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Any?)
}
