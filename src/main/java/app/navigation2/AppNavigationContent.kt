package app.navigation2

import app.nav.entries.NavigationAction as NavigatorAction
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
import app.compose.core.ActionFunction
import app.developer.ui.DeveloperConsoleScreen
import app.login.RegisterLambda
import app.nav.entries.FeatureEntries
import app.nav.entries.NavEntryContent
import app.nav.entries.NavEntryContent1
import com.gartavo.ealive.feature.clone.api.navigation.NewVoiceCloneNavKey
import com.gartavo.ealive.feature.clone.api.navigation.VoiceClonesNavKey
import com.gartavo.ealive.feature.developer.api.navigation.DeveloperConsoleNavKey
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey
import com.gartavo.ealive.feature.live.api.navigation.LiveSetupNavKey
import com.gartavo.ealive.feature.live.api.navigation.LiveTabNavKey
import com.gartavo.ealive.feature.log.api.navigation.LogDetailNavKey
import com.gartavo.ealive.feature.log.api.navigation.LogManagerNavKey
import com.gartavo.ealive.feature.pages.api.navigation.AboutNavKey
import com.gartavo.ealive.feature.pages.api.navigation.ComputingPowerNavKey
import com.gartavo.ealive.feature.pages.api.navigation.FeedbackNavKey
import com.gartavo.ealive.feature.pages.impl.AboutRoute
import com.gartavo.ealive.feature.pages.impl.ComputingPowerRoute
import com.gartavo.ealive.feature.talent.api.navigation.TalentCreateNavKey
import com.gartavo.ealive.feature.talent.api.navigation.TalentDetailNavKey
import com.gartavo.ealive.feature.talent.api.navigation.TalentIndexNavKey
import talent.ui.TalentCreateScreen
import talent.ui.TalentDetailScreen
import talent.ui.TalentIndexScreen
import com.gartavo.ealive.feature.user.api.navigation.ChangePwdNavKey
import com.gartavo.ealive.feature.user.api.navigation.RechargeNavKey
import com.gartavo.ealive.feature.user.api.navigation.ScoreRecordsNavKey
import com.gartavo.ealive.feature.user.api.navigation.UserTabNavKey
import feature.live.setup.LiveSetupScreen
import feature.user.ChangePwdScreen
import feature.user.RechargeScreen
import feature.user.ScoreRecordsScreen
import feature.user.UserScreen
import feature.user.UserViewModel
import log.navigation.LogDetailEntry
import talent.ui.TalentDetailViewModel

/**
 * The navigation graph is rebuilt from these values each time invoke composes. isTopLevel gates
 * system back handling and state picks the visible back stack.
 */
class AppNavigationContent(
    val isTopLevel: Boolean,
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
                TabSelectCallback(navigator, userViewModel, 0)
            }
            entry<LoginNavKey> { key ->
                NavEntryContent(navigator, onLoginSuccess)(key)
            }
            entry<RegisterNavKey> { key ->
                FeatureEntries(navigator, 0)(key)
            }
            entry<ForgetNavKey> { key ->
                FeatureEntries(navigator, 1)(key)
            }

            // === Home Feature ===
            val onNavigateToLive: () -> Unit = remember(navigator) { NavigatorAction(navigator, 25) }
            entry<HomeTabNavKey> { key ->
                NavEntryContent1(navigator, onNavigateToLive)(key)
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
                // Same TabSelectCallback type as onLoginSuccess, but with 1 instead of 0.
                TabSelectCallback(navigator, userViewModel, 1)
            }
            val onChangePwdSuccess: () -> Unit = remember(navigator) { NavigatorAction(navigator, 22) }
            val onNavigateToScoreRecords: () -> Unit = remember(navigator) { NavigatorAction(navigator, 18) }
            val onNavigateToRecharge: () -> Unit = remember(navigator) { NavigatorAction(navigator, 19) }
            val onNavigateToChangePwd: () -> Unit = remember(navigator) { NavigatorAction(navigator, 20) }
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
                    onLoginClick = onNavigateToLogin,
                    onNavigateToScoreRecords = onNavigateToScoreRecords,
                    onNavigateToRecharge = onNavigateToRecharge,
                    onNavigateToAbout = onNavigateToAbout,
                    onNavigateToFeedback = onNavigateToFeedback,
                    onNavigateToPowerInfo = onNavigateToComputingPower,
                    onDeveloperClick = onNavigateToDeveloperConsole,
                    onNavigateToChangePwd = onNavigateToChangePwd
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
            // The screen gets the talent id the key carries.
            entry<TalentDetailNavKey> { key ->
                TalentDetailScreen(hiltViewModel(), key.id)
            }

            // === AI Clone Feature ===
            entry<VoiceClonesNavKey> { key ->
                FeatureEntries(navigator, 2)(key)
            }
            entry<NewVoiceCloneNavKey> { key ->
                FeatureEntries(navigator, 3)(key)
            }

            // === Live Feature ===
            entry<LiveTabNavKey> { key ->
                FeatureEntries(navigator, 4)(key)
            }
            // Once the setup is saved, the floating window is started (or the missing permission
            // asked for); its messages go to the error sink the setup hands on, shown on the screen.
            val onStartLive: (Any?) -> Unit = remember(context) {
                { sink -> ActionFunction(context, 7)(sink) }
            }
            entry<LiveSetupNavKey> { key ->
                LiveSetupScreen(hiltViewModel(), key.platform, onStartLive)
            }

            // === Log Manager ===
            entry<LogManagerNavKey> { key ->
                FeatureEntries(navigator, 5)(key)
            }
            entry<LogDetailNavKey> { key ->
                LogDetailEntry(key)
            }

            // === Developer and Pages ===
            val onNavigateToLogManager: () -> Unit = remember(navigator) { NavigatorAction(navigator, 23) }
            entry<DeveloperConsoleNavKey> {
                DeveloperConsoleScreen(onClick = onNavigateToLogManager)
            }
            entry<AboutNavKey> {
                AboutRoute()
            }
            entry<ComputingPowerNavKey> {
                ComputingPowerRoute()
            }
            entry<FeedbackNavKey> { key ->
                FeatureEntries(navigator, 6)(key)
            }
        }

        val scope = rememberCoroutineScope()
        // Null when the composition's context is not an Activity, and the back action then
        // receives null.
        val activity = context as? Activity
        // Every captured value is a remember key, so the action is rebuilt whenever the state,
        // navigator, context or scope changes.
        val onSystemBack: () -> Unit = remember(state, navigator, activity, context, scope) {
            RegisterLambda(5, state, navigator, activity, context, scope)
        }
        // Back is intercepted only on a top-level key. Otherwise this handler is disabled and
        // the press is left to NavDisplay.
        BackHandler(enabled = isTopLevel, onBack = onSystemBack)

        // === Backstack wiring ===
        // Every back stack gets decorated; only the one of the current top-level route is shown.
        val entriesByRoute = state.stacks.mapValues { (_, backStack) ->
            val decorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator<NavKey>(),
                rememberViewModelStoreNavEntryDecorator<NavKey>()
            )
            // A decorated list is remembered for every back stack, not just the visible one, so
            // hidden tabs keep their saved state and entry ViewModels. Because remember runs once
            // per map entry, the set and order of keys in state.stacks must stay stable
            // between recompositions, or the remembered slots shift onto other stacks.
            rememberDecoratedNavEntries(backStack, decorators, entryProvider)
        }
        // Only the current top-level route's entries are shown. An unknown route yields an empty
        // list, and a fresh state list is built on each recomposition.
        val entries = (entriesByRoute[state.topLevelRoute] ?: emptyList()).toMutableStateList()

        // This is the NavDisplay back path; system back on a top-level key goes through
        // onSystemBack instead. Login is the sign-in gate: back there leaves the app rather than
        // showing the screen the gate covers.
        val goBack: () -> Unit = remember(navigator) { NavigatorAction(navigator, 24) }
        val onBack: () -> Unit = remember(state, goBack, activity) {
            { if (state.currentKey == LoginNavKey) activity?.finish() else goBack() }
        }
        NavDisplay(entries = entries, onBack = onBack)
    }
}
