package app.clone.ui

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Uploads the reference recording (api/common/upload), then asks for an AI preview of it with the
 * uploaded path; the preview or the failure message goes into the view model's state.
 */
class UploadReferenceAction(
    private val viewModel: VoiceCloneViewModel,
    private val file: File,
    private val refText: String,
    private val cloneType: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.commonRepository.uploadFile(file).mapCatching { upload ->
            viewModel.voiceCharacterRepository.previewCloneVoice(refText, upload.url, cloneType).getOrThrow()
        }
        result.onSuccess { preview ->
            viewModel.state.update { it.copy(isLoading = false, preview = preview) }
        }.onFailure { e ->
            viewModel.state.update { it.copy(isLoading = false, errorMessage = e.message ?: "生成试听失败") }
        }
    }
}
