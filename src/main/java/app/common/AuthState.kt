package app.common

/**
 * Result of checking one form input: app.login.ValidResult when it passes, app.login.ErrorState
 * with the message to show when it does not.
 */
abstract class AuthState
