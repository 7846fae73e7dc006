package app.clone.ui

import app.voice.ClonePreview

/**
 * State of the new-clone screen: a request in flight, the message to show, whether the clone was
 * saved (the screen then goes back), and the AI preview once generated.
 */
data class CloneUiState(
    val isLoading: Boolean,
    val errorMessage: String?,
    val saved: Boolean,
    val preview: ClonePreview?,
)
