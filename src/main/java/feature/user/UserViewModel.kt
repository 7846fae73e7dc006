package feature.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AppVersionFetcher
import app.audio2.AuthRepository
import app.audio2.UserRepository
import app.login.ActionRunner
import app.ui.update.AppUpdateManager
import app.ui.update.UpdateState
import app.voice.AppVersion
import com.gartavo.ealive.core.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class UserViewModel(
    val repository: UserRepository,
    val authRepository: AuthRepository,
    val appRepository: AppVersionFetcher,
    val appUpdateManager: AppUpdateManager,
) : ViewModel() {
    // Version code of this build, compared against the fetched latest version
    val currentVersionCode = 284
    val loadingState = MutableStateFlow<Boolean>(false)
    val latestVersionState = MutableStateFlow<AppVersion?>(null)
    val errorMessageState = MutableStateFlow<String?>(null)
    /**
     * Combining five flows passes an Array<Any?>, so values are cast by position. The indexes must
     * follow the argument order, with repository.userFlow at 0 as userInfo. The upstream stays active
     * for 5 seconds after the last subscriber leaves. Until the first emission, the initial state
     * shows Idle with every nullable field null.
     */
    val uiState =
        combine(
            repository.userFlow,
            loadingState,
            latestVersionState,
            appUpdateManager.state,
            errorMessageState,
        ) { values ->
            UserUiState(
                userInfo = values[0] as User?,
                loading = values[1] as Boolean,
                pendingUpdate = values[2] as AppVersion?,
                updateState = values[3] as UpdateState,
                alertMessage = values[4] as String?,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000L),
            UserUiState(null, false, null, UpdateState.Idle, null),
        )

    /**
     * loading stays true until loadCurrentUser returns. The coroutine is cancelled along with
     * viewModelScope.
     */
    fun loadUserInfo() {
        viewModelScope.launch {
            loadingState.value = true
            repository.loadCurrentUser()
            loadingState.value = false
        }
    }

    fun dismissAlert() {
        errorMessageState.value = null
    }

    /** Closes the update dialog; a download already running goes on. */
    fun dismissUpdatePrompt() {
        latestVersionState.value = null
    }

    /** Starts downloading [version]'s APK (ActionRunner kind 20). */
    fun confirmUpdate(version: AppVersion) {
        ActionRunner(this, version, 20).invoke()
    }

    fun checkUpdate() {
        viewModelScope.launch { checkForUpdateCoroutine(this@UserViewModel) }
    }

    /** Logs out on the server, then clears the local session; the screen then shows "点击登录". */
    fun logout() {
        viewModelScope.launch { logoutCoroutine(this@UserViewModel) }
    }
}
