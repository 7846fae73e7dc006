/*
 * Picks one screen to show from the position fixed at construction, and ignores the key passed on
 * each call. Each branch gets a Hilt view model, builds callback objects tied to the navigator
 * with an integer code, and hands them to its screen. The callbacks are remembered and keyed on
 * the navigator, so they are rebuilt only when a different navigator arrives. Positions 0 to 5
 * each have their own screen, and every other value, including negatives, shows the feedback
 * screen.
 */
package app.nav.entries

import app.login.AuthViewModel
import app.login.ForgetPasswordViewModel
import app.log.ui.LogManagerScreen
import app.log.ui.LogViewModel
import log.navigation.NavKeyCallback
import app.navigation.Navigator
import app.register.RegisterScreen
import app.forget.ForgetPasswordScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import feature.live.setup.LivePlatformScreen
import feedback.FeedbackScreen
import feedback.FeedbackViewModel
import app.clone.ui.VoiceCloneViewModel
import app.clone.ui.VoiceCloneViewModel2
import app.clone.ui.VoiceClonesScreen
import app.clone.ui.NewVoiceCloneScreen

/*按 position 显示对应导航词条的内容*/
class FeatureEntries(val navigator: Navigator, val position: Int) {

    /**
     * Because position is a val, a given instance takes the same branch on every recomposition;
     * key is accepted but never read.
     */
    @Composable
    operator fun invoke(key: Any) {
        when (position) {
            0    -> {
                val authViewModel = hiltViewModel<AuthViewModel>()
                // Without remember, each recomposition would pass the screen a new
                // NavigationAction object. Keyed on navigator, the same instance is reused until
                // the navigator changes.
                val backCallback = remember(navigator) {
                    NavigationAction(navigator, 2)
                }
                val nextCallback = remember(navigator) {
                    NavigationAction(navigator, 3)
                }
                RegisterScreen(authViewModel, backCallback, nextCallback)
            }

            1    -> {
                val forgetPasswordViewModel = hiltViewModel<ForgetPasswordViewModel>()
                val backCallback = remember(navigator) {
                    NavigationAction(navigator, 4)
                }
                val nextCallback = remember(navigator) {
                    NavigationAction(navigator, 5)
                }
                ForgetPasswordScreen(
                    forgetPasswordViewModel
                    , backCallback
                    , nextCallback
                )
            }

            2    -> {
                // This branch uses VoiceCloneViewModel2, while position 3 uses
                // VoiceCloneViewModel, so the two screens get separate view model types.
                val voiceCloneViewModel = hiltViewModel<VoiceCloneViewModel2>()
                val action = remember(navigator) {
                    NavigationAction(navigator, 6)
                }
              VoiceClonesScreen(voiceCloneViewModel, action)
            }

            3  -> {
                val newCloneViewModel = hiltViewModel<VoiceCloneViewModel>()
                val guardCallback = remember(navigator) {
                    NavigationAction(navigator, 7)
                }
                NewVoiceCloneScreen(viewModel = newCloneViewModel, onNavigateBack = guardCallback)
            }

            4  -> {
                // This screen is the only one that receives the navigator itself, and no view
                // model or callback is built for it here.
                LivePlatformScreen(navigator)
            }

            5 -> {
                val logViewModel = hiltViewModel<LogViewModel>()
                val backCallback = remember(navigator) {
                    // This action 0 is handed to NavKeyCallback, not NavigationAction: a tapped log
                    // file opens its detail.
                    NavKeyCallback(navigator, 0)
                }
                // The log screen takes a NavKeyCallback where the other branches take a
                // NavigationAction.
                LogManagerScreen(logViewModel, backCallback)
            }

            else -> {
                // Any position outside 0..5, such as 6 or -1, ends up here.
                val feedbackViewModel = hiltViewModel<FeedbackViewModel>()
                val backCallback = remember(navigator) {
                    NavigationAction(navigator, 16)
                }
                // The remembered callback built with code 16 goes to the onSubmitSuccess
                // parameter.
                FeedbackScreen(feedbackViewModel, onSubmitSuccess = backCallback)
            }
        }
    }

}
