/*
 * A zero-argument function object over System.currentTimeMillis. Its single shared instance,
 * CURRENT_TIME, returns the current epoch milliseconds, boxed as Any, on each call.
 */
package app.image

import kotlin.jvm.internal.p_2

class CurrentTimeMillisRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    p_2(arity, owner, name, signature, flags),
    () -> Any {

    companion object {
        @JvmField
        val CURRENT_TIME = CurrentTimeMillisRef(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }

    override fun invoke(): Any {
        return System.currentTimeMillis()
    }
}
