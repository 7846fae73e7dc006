/*
 * Holds Compose-observable navigation history: back entries, the current request, forward entries,
 * and a load state.
 */
package app.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.navigation.NavigationEntry
import app.navigation.NavigationRequest
import app.navigation.PageInfo
import app.navigation.PageInfoDefault

/**
 * The constructor arguments only seed the initial state values. Later changes go through the
 * MutableState fields.
 */
class NavigationInfoState(
    currentInfo: NavigationRequest,
    backInfo: List<NavigationEntry>,
    forwardInfo: List<NavigationEntry>
) {
    /**
     * Always starts at PageInfoDefault, whatever history is passed in.
     */
    val loadState: MutableState<PageInfo> = mutableStateOf(PageInfoDefault)
    val backInfoState: MutableState<List<NavigationEntry>> = mutableStateOf(backInfo)
    val currentInfoState: MutableState<NavigationRequest> = mutableStateOf(currentInfo)
    val forwardInfoState: MutableState<List<NavigationEntry>> = mutableStateOf(forwardInfo)
    /**
     * This is a plain var, not snapshot state, so changing it does not trigger recomposition.
     */
    var pendingNavigation: NavigationEntry? = null
}
