/*
 * Holds the feedback screen's result message, loading flag and error text.
 */
package feedback

data class FeedbackUiState(
    val message: String?,
    val loading: Boolean,
    val error: String?
)
