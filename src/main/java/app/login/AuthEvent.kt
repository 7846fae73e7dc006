package app.login

/**
 * One-shot events of the auth screens. Each is sent on an unbuffered channel, so it reaches one
 * collector once.
 */
sealed class AuthEvent {
    object LoginSuccess : AuthEvent()
    data class Error(val message: String) : AuthEvent()
}

/** Sent by LoginSubmitter once the token and user are stored. */
typealias LoginSuccessEvent = AuthEvent.LoginSuccess

/** Sent by submitRegister once the server accepted the registration. */
object RegisterSucceeded

sealed class ForgetPasswordEvent {
    object ResetSuccess : ForgetPasswordEvent()
}

/** Sent by SendSmsCodeAction once the server reset the password. */
typealias ResetPasswordSucceeded = ForgetPasswordEvent.ResetSuccess
