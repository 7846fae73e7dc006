/*
 * Fetches the latest app version with the view model's loading flag raised, storing it as the
 * pending update if its code is higher, otherwise setting an alert message.
 */
package feature.user

import app.logging.AppLogger

suspend fun checkForUpdateCoroutine(viewModel: UserViewModel) {
    viewModel.loadingState.value = true
    viewModel.appRepository.fetchVersion()
        .onSuccess { appVersion ->
            // Only offer versions newer than the running build
            if (appVersion.versionCode > viewModel.currentVersionCode) {
                viewModel.latestVersionState.value = appVersion
            } else {
                viewModel.errorMessageState.value = "已是最新版本"
            }
        }.onFailure { e ->
            AppLogger.e(e, "checkForUpdate failed")
            viewModel.errorMessageState.value = "检查更新失败：${e.message}"
        }
    // Reached after either outcome.
    viewModel.loadingState.value = false
}
