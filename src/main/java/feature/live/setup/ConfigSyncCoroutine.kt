package feature.live.setup

class ConfigSyncCoroutine(
    private val viewModel: LiveSetupViewModel
) {
    suspend fun execute() {
        // With none stored this is the defaults' config, which the form then starts from.
        val config = viewModel.liveConfigRepository.getLiveConfig()
        // Guide voice stays on only when the URL was persisted.
        val fixed = if (!config.urlPersisted) {
            config.copy(isGuideVoice = false)
        } else {
            config
        }
        viewModel.uiState.value = viewModel.uiState.value.copy(data = fixed)
    }
}
