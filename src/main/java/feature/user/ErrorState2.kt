/*
 * An ActivationResult carrying only a message; two instances are equal exactly when their messages
 * match, and hash by message.
 */
package feature.user

class ErrorState2(
    val message: String,
) : ActivationResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState2) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Error(message=$message)"
}
