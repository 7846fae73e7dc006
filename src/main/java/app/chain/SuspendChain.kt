/*
 * Suspends to clear the stored auth token first, then the stored user info.
 */
package app.chain

import app.datastore.AuthSessionStore
import app.datastore.UserInfoStore

class SuspendChain(
    val firstStep: AuthSessionStore,
    val secondStep: UserInfoStore,
) {
    suspend fun run() {
        firstStep.clearToken()
        secondStep.clearUserInfo()
    }
}
