package feature.live.setup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LiveSetupViewModel.selectPlatform(platform: String) {
    // An unknown platform code makes indexOfFirst return -1, and that value is stored as
    // selectedPlatformIndex.
    val index = platforms.indexOfFirst { it.code == platform }
    uiState.value = uiState.value.copy(selectedPlatformIndex = index)
    viewModelScope.launch { TalentLoadCoroutine(this@selectPlatform).execute() }
    // The loading flag is set before the voice load starts.
    uiState.value = uiState.value.copy(loading = true, error = null)
    viewModelScope.launch { VoiceCharacterLoadCoroutine(this@selectPlatform).execute() }
    viewModelScope.launch { ConfigSyncCoroutine(this@selectPlatform).execute() }
}
