package feature.live.setup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.navigation.decorators.TransformLambda
import app.voice.PlatformInfo
import app.voice.PlayMode

/**
 * Card body with the platform and play mode rows, both read from the shared UI state.
 */
internal class SetupCardContent2(
    val platforms: List<PlatformInfo>,
    val playModes: List<PlayMode>,
    val viewModel: LiveSetupViewModel,
    val state: State<LiveConfigUiState>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Disabled, so the platform is shown but cannot be changed here.
        setupSelectRow(
            label = "开播平台", options = platforms,
            selectedIndex = state.value.selectedPlatformIndex,
            onSelect = remember { TransformLambda(9) },
            optionLabel = PlatformInfo::title,
            enabled = false,
        )
        setupRowDivider()
        // The handler is remembered per view model, so recompositions reuse it.
        setupSelectRow(
            label = "播放模式", options = playModes,
            selectedIndex = state.value.selectedPlayModeIndex,
            onSelect = remember(viewModel) { SetupStateAction(viewModel, 3) },
            optionLabel = PlayMode::label,
        )
    }
}
