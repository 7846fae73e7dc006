/*
 * Carries an error message as an AuthState, printed as Error(message=...).
 */
package app.login

import app.common.AuthState

data class ErrorState(val message: String) : AuthState() {
    override fun toString(): String = "Error(message=$message)"
}
