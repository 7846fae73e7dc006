/*
 * Screen state: load result, whether a request is running, last error.
 */
package app.clone.ui

import app.result.CloneVoicesResult

data class VoiceClonesUiState(
    val cloneVoicesResult: CloneVoicesResult,
    val isSubmitting: Boolean,
    val error: String?
)
