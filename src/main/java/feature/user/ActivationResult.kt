package feature.user

/** Result of checking the activation code form: [ActivationSuccess] or [ErrorState2]. */
abstract class ActivationResult

object ActivationSuccess : ActivationResult() {
    override fun toString(): String = "Success"
}
