/*
 * Renders the platform and play-mode pickers of the setup card, and each one reads its selected
 * index from the shared UI state.
 */
package feature.live.setup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.navigation.decorators.TransformLambda
import app.voice.PlatformInfo
import app.voice.PlayMode

internal class SetupCardContent2(
    val platforms: List<PlatformInfo>,
    val playModes: List<PlayMode>,
    val viewModel: LiveSetupViewModel,
    val state: State<LiveConfigUiState>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This row is shown but disabled, so the platform cannot be changed here, and its handler
        // is remembered with no key for the life of this composition.
        SetupSelectRow(
            label = "开播平台", items = platforms,
            selectedIndex = state.value.selectedPlatformIndex,
            onSelect = remember { TransformLambda(9) },
            labelOf = PlatformInfo::title,
            enabled = false,
        )
        SetupRowDivider()
        // The handler is remembered per viewModel, and the option labels come from
        // PlayMode::label.
        SetupSelectRow(
            label = "播放模式", items = playModes,
            selectedIndex = state.value.selectedPlayModeIndex,
            onSelect = remember(viewModel) { SetupStateAction(viewModel, 3) },
            labelOf = PlayMode::label,
        )
    }
}
