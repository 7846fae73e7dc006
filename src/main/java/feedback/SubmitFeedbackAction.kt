package feedback

class SubmitFeedbackAction(
    private val viewModel: FeedbackViewModel,
    private val nickname: String,
    private val contact: String,
    private val content: String,
) {
    /**
     * Each outcome sets its own field and ends loading; copy keeps the other field's previous value.
     */
    suspend operator fun invoke() {
            viewModel.feedbackRepository.submitFeedback(nickname, contact, content)
            .onSuccess {
                viewModel._uiState.value = viewModel._uiState.value.copy(message = "反馈提交成功", loading = false)
            }
            .onFailure {
                // A failure without a message gets a fixed text.
                viewModel._uiState.value = viewModel._uiState.value.copy(error = it.message ?: "提交反馈失败", loading = false)
            }
    }
}
