/*
 * Dispatches on `kind` to one of several unrelated UI actions, keeping four untyped slots that
 * each branch casts to the types it needs. Kind 0 checks the registration fields in a fixed order
 * and then launches `submitRegister`. Kind 1 starts a voice-clone upload, kind 2 fills login-page
 * state from a platform entry, kind 3 submits feedback and kind 4 builds a color for callbacks.
 * Any other kind handles a back press. The caller must pass objects whose runtime types match the
 * casts of the chosen kind, or `invoke` throws a ClassCastException.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.clone.ui.CloneTypeOption
import app.clone.ui.UploadReferenceAction
import app.clone.ui.VoiceCloneViewModel
import app.navigation.NavigationState
import app.navigation.Navigator
import app.navigation2.ClearFlagAfterDelay
import app.validation.validateMobile
import app.validation.validatePassword
import app.validation.validateVerificationCode
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey
import feature.live.setup.PlatformEntry
import feature.talent.components.ColorValue
import feedback.FeedbackUiState
import feedback.FeedbackViewModel
import feedback.SubmitFeedbackAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

class RegisterLambda(
    private val kind: Int,
    private val target: Any?,
    private val stateB: Any?,
    private val stateC: Any?,
    private val stateD: Any?,
    private val extra: Any?,
) : () -> Unit {

    /**
     * Chosen when the three middle slots are `MutableState`s: overload resolution prefers this
     * more specific signature. Note that `extra` comes second here, but second-to-last in the
     * other constructor.
     */
    constructor(
        target: Any?,
        extra: Any?,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        stateD: MutableState<*>,
        kind: Int,
    ) : this(kind, target, stateB, stateC, stateD, extra)

    constructor(
        target: Any?,
        stateB: Any?,
        stateC: Any?,
        stateD: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, target, stateB, stateC, stateD, extra)

    /**
     * Generic casts such as `MutableState<String>` are unchecked, so a state holding another value
     * type fails only when its value is used.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val mobile = (stateB as MutableState<String>).value
                val password = (stateC as MutableState<String>).value
                val verificationCode = (stateD as MutableState<String>).value
                val agreed = (extra as MutableState<Boolean>).value
                val viewModel = target as AuthViewModel

                // Clears the previous error first, so a stale message does not stay on screen once
                // every check passes and submission starts.
                viewModel.uiState.update { it.copy(errorMessage = null) }

                // Checks stop at the first failure and only that message is shown; for example, a
                // bad mobile number with an empty password reports only the mobile error.
                val mobileResult = validateMobile(mobile)
                if (mobileResult !is ValidResult) {
                    viewModel.uiState.update { it.copy(errorMessage = mobileResult.errorMessage()) }
                } else {
                    val passwordResult = validatePassword(password)
                    if (passwordResult !is ValidResult) {
                        viewModel.uiState.update { it.copy(errorMessage = passwordResult.errorMessage()) }
                    } else {
                        val codeResult = validateVerificationCode(verificationCode)
                        if (codeResult !is ValidResult) {
                            viewModel.uiState.update { it.copy(errorMessage = codeResult.errorMessage()) }
                        } else {
                            // The agreement check runs last, after all three fields are valid.
                            val agreeResult = if (!agreed) {
                                ErrorState("请同意隐私协议和用户协议")
                            } else {
                                ValidResult
                            }
                            if (agreeResult !is ValidResult) {
                                viewModel.uiState.update { it.copy(errorMessage = agreeResult.errorMessage()) }
                            } else {
                                // The click returns at once; the submission runs in
                                // `viewModelScope` and ends if the ViewModel is cleared.
                                viewModel.viewModelScope.launch {
                                    viewModel.submitRegister(mobile, password, verificationCode)
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val refText = (stateB as MutableState<String>).value
                // Blank reference text does nothing: no loading flag, no error, no upload.
                if (!refText.isBlank()) {
                    val file = File((stateC as MutableState<String>).value)
                    val index = (stateD as MutableState<Int>).value
                    // The state index selects from the options list; an index out of range throws
                    // IndexOutOfBoundsException.
                    val cloneType = (extra as List<CloneTypeOption>)[index].value
                    val viewModel = target as VoiceCloneViewModel
                    // Loading is set before the upload coroutine is launched.
                    viewModel.state.update { it.copy(isLoading = true) }
                    viewModel.viewModelScope.launch(
                        block = UploadReferenceAction(viewModel, file, refText, cloneType),
                    )
                }
            }

            2 -> {
                // A null login URL is stored as an empty string; the `extra` string goes into
                // stateC and stateD is set to true.
                val platform = target as PlatformEntry
                (stateB as MutableState<String>).value = platform.livePlatform.loginUrl.orEmpty()
                (stateC as MutableState<String>).value = extra as String
                (stateD as MutableState<Boolean>).value = true
            }

            // The stateB flag is raised before the feedback fields are read.
            3 -> {
                (stateB as MutableState<Boolean>).value = true
                val title = (stateC as MutableState<String>).value
                val contact = (stateD as MutableState<String>).value
                val content = (extra as MutableState<String>).value
                val viewModel = target as FeedbackViewModel
                // Replaces the whole state object instead of copying the current one.
                viewModel._uiState.value = FeedbackUiState(null, true, null)
                // The action object is built and invoked inside the coroutine, so the click
                // returns before submission.
                viewModel.viewModelScope.launch {
                    SubmitFeedbackAction(viewModel, title, contact, content)()
                }
            }

            4 -> {
                // The channels are read from stateC, stateD and extra in that order. After the
                // color callback, stateB is invoked as a plain callback.
                val color = ColorValue(
                    (stateC as MutableIntState).intValue,
                    (stateD as MutableIntState).intValue,
                    (extra as MutableIntState).intValue,
                )
                (target as (ColorValue) -> Unit).invoke(color)
                (stateB as () -> Unit).invoke()
            }

            else -> {
                // Back press: go to the home tab first, then require a second press to exit
                val navigation = target as NavigationState
                val key = navigation.currentKey()
                val navigator = stateB as Navigator

                // Away from home, a press only returns home and disarms exit, so the next press on
                // home arms again instead of exiting.
                if (key != HomeTabNavKey) {
                    navigator.navigate(HomeTabNavKey)
                    navigator.state.exitArmed = false
                } else if (navigation.exitArmed) {
                    // With a null Activity the armed press is consumed with no effect.
                    val activity = stateC as Activity?
                    if (activity != null) {
                        activity.finish()
                    }
                } else {
                    // Armed before the toast and timer, so a quick second press exits.
                    navigation.exitArmed = true
                    // The coroutine launched next clears the armed flag after a delay.
                    Toast.makeText(stateD as Context, "再按一次退出应用", Toast.LENGTH_SHORT).show()
                    (extra as CoroutineScope).launch(
                        block = ClearFlagAfterDelay(navigator),
                    )
                }
            }
        }
    }
}
