/*
 * Copies callbacks, flags and the current snapshot of NavigationInfoState into the shared
 * NavigationState. It then notifies the host's listener.
 */
package app.history

import app.util.ClickAction

class NavigationStateUpdater(
    private val histroy: NavigationState,
    private val canGoBack: Boolean,
    private val onGoBack: ClickAction?,
    private val onGoForward: ClickAction?,
    private val advancedMode: Boolean,
    private val onLoadStart: ClickAction?,
    private val onLoadError: ClickAction?,
    private val entryFlow: NavigationInfoState
) : ClickAction {

    override fun invoke() {
        // The back-change listener fires only when the flag actually flips. Repeated calls with
        // the same value stay silent.
        if (histroy.backEnabled != canGoBack) {
            histroy.backEnabled = canGoBack
            histroy.host?.listener?.onBackChanged()
        }
        histroy.onBackCallback = onGoBack
        histroy.setForceUpdate(advancedMode)
        histroy.onPageLoad = onLoadStart
        histroy.onPageError = onLoadError
        // The three values are read once at call time. Later changes to entryFlow are not seen
        // until the next invoke.
        val currentInfoState = entryFlow.currentInfoState.value
        val backInfoState = entryFlow.backInfoState.value
        val forwardInfoState = entryFlow.forwardInfoState.value
        histroy.currentInfo = currentInfoState
        histroy.backInfo = backInfoState
        histroy.forwardInfo = forwardInfoState
        // This runs last, so the listener sees every field already updated. If host or listener is
        // null, no one is notified.
        histroy.host?.listener?.onNavigationStateChanged(histroy)
    }
}
