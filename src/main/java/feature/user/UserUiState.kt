/*
 * Immutable snapshot of the user screen, assembled by UserViewModel from its five state sources.
 */
package feature.user

import app.ui.update.UpdateState
import app.voice.AppVersion
import com.gartavo.ealive.core.model.User

data class UserUiState(
    val userInfo: User?,
    val loading: Boolean,
    val pendingUpdate: AppVersion?,
    val updateState: UpdateState,
    val alertMessage: String?,
)
