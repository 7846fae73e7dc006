package feature.live.setup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LiveSetupViewModel.selectPlatform(platform: String) {
    uiState.value = uiState.value.copy(showPlatformPicker = false)
    // An unknown platform name makes indexOfFirst return -1, and that value is stored as
    // vendorIndex.
    val index = platforms.indexOfFirst { it.name == platform }
    uiState.value = uiState.value.copy(vendorIndex = index)
    viewModelScope.launch { selectPlatformTalentLoad() }
    // The loading flag is set before the voice load starts.
    uiState.value = uiState.value.copy(isVoiceLoading = true, errorMessage = null)
    viewModelScope.launch { selectPlatformVoiceLoad() }
    viewModelScope.launch { selectPlatformConfigSync() }
}
