package app.navigation2

import actions.NavigatorAction
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import app.navigation.NavigationState
import app.navigation.Navigator
import com.gartavo.ealive.feature.auth.api.navigation.ForgetNavKey
import com.gartavo.ealive.feature.auth.api.navigation.LoginNavKey
import com.gartavo.ealive.feature.auth.api.navigation.RegisterNavKey
import com.gartavo.ealive.feature.auth.impl.ForgetScreen
import com.gartavo.ealive.feature.auth.impl.LoginScreen
import com.gartavo.ealive.feature.auth.impl.RegisterScreen
import com.gartavo.ealive.feature.clone.api.navigation.NewVoiceCloneNavKey
import com.gartavo.ealive.feature.clone.api.navigation.VoiceClonesNavKey
import com.gartavo.ealive.feature.clone.impl.NewVoiceCloneScreen
import com.gartavo.ealive.feature.clone.impl.VoiceClonesScreen
import com.gartavo.ealive.feature.developer.api.navigation.DeveloperConsoleNavKey
import com.gartavo.ealive.feature.developer.impl.DeveloperConsoleScreen
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey
import com.gartavo.ealive.feature.home.impl.HomeScreen
import com.gartavo.ealive.feature.live.api.navigation.LiveSetupNavKey
import com.gartavo.ealive.feature.live.api.navigation.LiveTabNavKey
import com.gartavo.ealive.feature.live.impl.LiveScreen
import com.gartavo.ealive.feature.live.impl.LiveSetupRoute
import com.gartavo.ealive.feature.log.api.navigation.LogDetailNavKey
import com.gartavo.ealive.feature.log.api.navigation.LogManagerNavKey
import com.gartavo.ealive.feature.log.impl.LogDetailScreen
import com.gartavo.ealive.feature.log.impl.LogManagerScreen
import com.gartavo.ealive.feature.pages.api.navigation.AboutNavKey
import com.gartavo.ealive.feature.pages.api.navigation.ComputingPowerNavKey
import com.gartavo.ealive.feature.pages.api.navigation.FeedbackNavKey
import com.gartavo.ealive.feature.pages.impl.AboutRoute
import com.gartavo.ealive.feature.pages.impl.ComputingPowerRoute
import com.gartavo.ealive.feature.pages.impl.FeedbackScreen
import com.gartavo.ealive.feature.talent.api.navigation.TalentCreateNavKey
import com.gartavo.ealive.feature.talent.api.navigation.TalentDetailNavKey
import com.gartavo.ealive.feature.talent.api.navigation.TalentIndexNavKey
import com.gartavo.ealive.feature.talent.impl.TalentCreateScreen
import com.gartavo.ealive.feature.talent.impl.TalentDetailScreen
import com.gartavo.ealive.feature.talent.impl.TalentIndexScreen
import com.gartavo.ealive.feature.user.api.navigation.ChangePwdNavKey
import com.gartavo.ealive.feature.user.api.navigation.RechargeNavKey
import com.gartavo.ealive.feature.user.api.navigation.ScoreRecordsNavKey
import com.gartavo.ealive.feature.user.api.navigation.UserTabNavKey
import com.gartavo.ealive.feature.user.impl.ChangePwdScreen
import com.gartavo.ealive.feature.user.impl.RechargeScreen
import com.gartavo.ealive.feature.user.impl.ScoreRecordsScreen
import com.gartavo.ealive.feature.user.impl.UserScreen
import feature.user.UserViewModel
import host.BackPressAction
import talent.ui.TalentDetailViewModel

/**
 * The navigation graph is rebuilt from these values each time invoke composes. loggedIn gates
 * system back handling and state picks the visible back stack.
 */
class AppNavigationContent(
    val loggedIn: Boolean,
    val state: NavigationState,
    val navigator: Navigator
) {
    @Composable
    operator fun invoke(unused: PaddingValues) {
        val context = LocalContext.current
        // Both ViewModels come from the host scope, not from an entry, so every screen given them
        // shares the same instance.
        val userViewModel: UserViewModel = hiltViewModel()
        val talentViewModel: TalentDetailViewModel = hiltViewModel()

        // The number passed to the action classes selects which action they run.
        val entryProvider = entryProvider<NavKey> {
            // === Auth Feature ===
            val onLoginSuccess: () -> Unit = remember(navigator, userViewModel) {
                // Remembered outside the entry so each recomposition of LoginScreen gets the same
                // callback instance, and it is rebuilt only if navigator or userViewModel changes.
                UserSessionAction(navigator, userViewModel, 0)
            }
            entry<LoginNavKey> {
                LoginScreen(onLoginSuccess = onLoginSuccess, navigator = navigator)
            }
            entry<RegisterNavKey> {
                RegisterScreen(navigator = navigator)
            }
            entry<ForgetNavKey> {
                ForgetScreen(navigator = navigator)
            }

            // === Home Feature ===
            val onNavigateToLive: () -> Unit = remember(navigator) { NavigatorAction(navigator, 25) }
            entry<HomeTabNavKey> {
                HomeScreen(navigator = navigator, onNavigateToLive = onNavigateToLive)
            }

            // === User Feature ===
            val onNavigateToLogin: () -> Unit = remember(navigator) { NavigatorAction(navigator, 26) }
            val onNavigateToAbout: () -> Unit = remember(navigator) { NavigatorAction(navigator, 27) }
            val onNavigateToFeedback: () -> Unit = remember(navigator) { NavigatorAction(navigator, 28) }
            // Uses PageNavigationAction rather than NavigatorAction, with 1 here and 0 for the
            // developer console.
            val onNavigateToComputingPower: () -> Unit = remember(navigator) { PageNavigationAction(navigator, 1) }
            val onNavigateToDeveloperConsole: () -> Unit = remember(navigator) { PageNavigationAction(navigator, 0) }
            val onRechargeSuccess: () -> Unit = remember(navigator, userViewModel) {
                // Same UserSessionAction type as onLoginSuccess, but with 1 instead of 0.
                UserSessionAction(navigator, userViewModel, 1)
            }
            val onChangePwdSuccess: () -> Unit = remember(navigator) { NavigatorAction(navigator, 22) }
            entry<RechargeNavKey> {
                RechargeScreen(onRechargeSuccess = onRechargeSuccess)
            }
            entry<ScoreRecordsNavKey> {
                ScoreRecordsScreen()
            }
            entry<ChangePwdNavKey> {
                ChangePwdScreen(onChangePwdSuccess = onChangePwdSuccess)
            }
            entry<UserTabNavKey> {
                UserScreen(
                    viewModel = userViewModel,
                    onNavigateToLogin = onNavigateToLogin,
                    navigator = navigator,
                    onNavigateToAbout = onNavigateToAbout,
                    onNavigateToFeedback = onNavigateToFeedback,
                    onNavigateToComputingPower = onNavigateToComputingPower,
                    onNavigateToDeveloperConsole = onNavigateToDeveloperConsole
                )
            }

            // === Talent Feature ===
            entry<TalentIndexNavKey> {
                // Index and create share talentViewModel, so state set on one screen is visible on
                // the other.
                TalentIndexScreen(viewModel = talentViewModel, navigator = navigator)
            }
            entry<TalentCreateNavKey> {
                TalentCreateScreen(viewModel = talentViewModel, navigator = navigator)
            }
            // The screen takes the key itself, so any route arguments it carries reach the screen
            // unchanged.
            entry<TalentDetailNavKey> { key ->
                TalentDetailScreen(key)
            }

            // === AI Clone Feature ===
            entry<VoiceClonesNavKey> {
                VoiceClonesScreen(navigator = navigator)
            }
            entry<NewVoiceCloneNavKey> {
                NewVoiceCloneScreen(navigator = navigator)
            }

            // === Live Feature ===
            entry<LiveTabNavKey> {
                LiveScreen(navigator = navigator)
            }
            entry<LiveSetupNavKey> {
                LiveSetupRoute()
            }

            // === Log Manager ===
            entry<LogManagerNavKey> {
                LogManagerScreen(navigator = navigator)
            }
            entry<LogDetailNavKey> { key ->
                LogDetailScreen(key)
            }

            // === Developer and Pages ===
            val onNavigateToLogManager: () -> Unit = remember(navigator) { NavigatorAction(navigator, 23) }
            entry<DeveloperConsoleNavKey> {
                DeveloperConsoleScreen(onNavigateToLogManager = onNavigateToLogManager)
            }
            entry<AboutNavKey> {
                AboutRoute()
            }
            entry<ComputingPowerNavKey> {
                ComputingPowerRoute()
            }
            entry<FeedbackNavKey> {
                FeedbackScreen(navigator = navigator)
            }
        }

        val scope = rememberCoroutineScope()
        // Null when the composition's context is not an Activity, and BackPressAction then
        // receives null.
        val activity = context as? Activity
        // Every captured value is a remember key, so the action is rebuilt whenever the state,
        // navigator, context or scope changes.
        val onSystemBack: () -> Unit = remember(state, navigator, activity, context, scope) {
            BackPressAction(state, navigator, activity, context, scope, 5)
        }
        // Back is intercepted only while loggedIn is true. Otherwise this handler is disabled and
        // the press is left to other handlers.
        BackHandler(enabled = loggedIn, onBack = onSystemBack)

        // === Backstack wiring ===
        // Every back stack gets decorated; only the one of the current top-level route is shown.
        val entriesByRoute = state.backStacks.mapValues { (_, backStack) ->
            val decorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator<NavKey>(),
                rememberViewModelStoreNavEntryDecorator<NavKey>()
            )
            // A decorated list is remembered for every back stack, not just the visible one, so
            // hidden tabs keep their saved state and entry ViewModels. Because remember runs once
            // per map entry, the set and order of keys in state.backStacks must stay stable
            // between recompositions, or the remembered slots shift onto other stacks.
            rememberDecoratedNavEntries(backStack, decorators, entryProvider)
        }
        // Only the current top-level route's entries are shown. An unknown route yields an empty
        // list, and a fresh state list is built on each recomposition.
        val entries = (entriesByRoute[state.topLevelRoute] ?: emptyList()).toMutableStateList()

        // This is the NavDisplay back path; system back while logged in goes through onSystemBack
        // instead.
        val onBack: () -> Unit = remember(navigator) { NavigatorAction(navigator, 24) }
        NavDisplay(entries = entries, onBack = onBack)
    }
}
