package talent.ui

import app.result.CloneVoicesResult

/**
 * State of the talent list: the load result (a [app.result.CloneVoicesSuccess] holds the
 * talents), whether a delete runs, and the last delete error.
 */
data class TalentUiState(
    val talentsResult: CloneVoicesResult,
    val isDeleting: Boolean,
    val error: String?,
)
