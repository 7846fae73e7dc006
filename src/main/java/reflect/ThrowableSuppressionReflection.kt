/*
 * Looks up Throwable's addSuppressed and getSuppressed reflectively, once, when the object is
 * first used. Each field stays null if no such public method exists.
 */
package reflect

import java.lang.reflect.Method

object ThrowableSuppressionReflection {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods: Array<Method> = Throwable::class.java.methods
        // addSuppressed(Throwable) with exactly one Throwable parameter
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // This one matches by name alone, with no parameter check.
        getSuppressedMethod = methods.firstOrNull { method -> method.name == "getSuppressed" }
    }
}
