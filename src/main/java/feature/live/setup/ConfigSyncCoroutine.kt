package feature.live.setup

class ConfigSyncCoroutine(
    private val viewModel: LiveSetupViewModel
) {
    suspend fun execute() {
        // A null config leaves the state unchanged.
        val config = viewModel.configRepository.dataSource.fetchConfig() ?: return
        // Guide voice stays on only when the URL was persisted.
        val fixed = if (!config.urlPersisted) {
            config.copy(isGuideVoice = false)
        } else {
            config
        }
        viewModel.state.value = viewModel.state.value.copy(data = fixed)
    }
}
