/*
 * Sets up the root navigation: one main back stack plus one back stack per top-level tab, bundled
 * into a NavigationState and a Navigator that are remembered across recompositions. Two effects
 * drive it from outside: loginGate runs whenever the login value changes, and MessageHandler runs
 * whenever AppViewModel emits a route. The Scaffold then picks its bars from the current key. Tabs
 * get the bottom bar, and other screens except the sign-in forms get a titled top bar.
 */
package app.navigation2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.rememberNavBackStack
import app.designsystem.component.TopBar
import app.nav.entries.NavigationAction
import app.navigation.NavigationState
import app.navigation.Navigator
import com.gartavo.ealive.feature.auth.api.navigation.ForgetNavKey
import com.gartavo.ealive.feature.auth.api.navigation.LoginNavKey
import com.gartavo.ealive.feature.auth.api.navigation.RegisterNavKey
import com.gartavo.ealive.feature.clone.api.navigation.NewVoiceCloneNavKey
import com.gartavo.ealive.feature.clone.api.navigation.VoiceClonesNavKey
import com.gartavo.ealive.feature.developer.api.navigation.DeveloperConsoleNavKey
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey
import com.gartavo.ealive.feature.live.api.navigation.LiveTabNavKey
import com.gartavo.ealive.feature.log.api.navigation.LogManagerNavKey
import com.gartavo.ealive.feature.user.api.navigation.UserTabNavKey
import topbar.Titled

// ==================== KEY 常量定义 ====================
val topLevelKeys =  setOf(
    HomeTabNavKey, LiveTabNavKey, UserTabNavKey,
)
val routeKeys =  mapOf(
    "home" to HomeTabNavKey,
    "live" to LiveTabNavKey,
    "user" to UserTabNavKey,
    "clones" to VoiceClonesNavKey,
    "new-clone" to NewVoiceCloneNavKey,
    "log" to LogManagerNavKey,
    "developer" to DeveloperConsoleNavKey,
)

/**
 * Screens in this set are shown without a top bar.
 */
val auth = setOf(
    LoginNavKey, RegisterNavKey, ForgetNavKey
)

@Composable
fun AppNavigation(
    loggedIn: String
) {
    val startKey = HomeTabNavKey
    val mainStateHolder = rememberNavBackStack(startKey)
    // topLevelKeys is a fixed set, so these remembered back stacks are created in the same order
    // on every composition, each starting at its own tab key.
    val tabsStateHolders = topLevelKeys.associateWith { key ->
        rememberNavBackStack(key)
    }
    // Both keys are constants, so the state is built once and the Navigator remembered below
    // without keys always refers to it.
    val navigationState = remember(startKey, topLevelKeys) {
        NavigationState(startKey, mainStateHolder, tabsStateHolders)
    }
    val navigator = remember { Navigator(navigationState) }


    // Restarts whenever loggedIn changes, cancelling any loginGate call still running for the
    // previous value.
    LaunchedEffect(loggedIn) {
        loginGate(loggedIn, navigator)
    }
    val viewModel = hiltViewModel<AppViewModel>()

    // Starts as null, so MessageHandler also runs once with null before the view model emits.
    val navigationRoute by viewModel.navigationRoute.collectAsStateWithLifecycle(null)
    LaunchedEffect(navigationRoute) {
        MessageHandler(navigationRoute, navigationState, navigator)
    }

    val currentKey = navigationState.currentKey
    val isTopLevel = currentKey in topLevelKeys
    // A top-level screen that is not Titled would get an empty title, and the back action is
    // rebuilt only if the navigator changes.
    Scaffold(
        topBar = {
            // The sign-in forms are full screens with their own links: no bar and no way back past the gate.
            if (!isTopLevel && currentKey !in auth) TopBar((currentKey as? Titled)?.title ?: "", remember(navigator) { NavigationAction(navigator, 24) })
        },
        bottomBar = {
            if (isTopLevel) AppBottomNavigation(navigationState, navigator)
        },
        content = { paddingValues ->
            AppNavigationContent(isTopLevel, navigationState, navigator)(paddingValues)
        }
    )
}
