package app.sync

import app.audio2.AudioRepository
import app.segment.SyncSegmentVariantsUseCase
import com.gartavo.ealive.core.network.FileDownloader

/**
 * The segment-variant sync use case with what it needs: the talent repository and the audio
 * downloader. Invoking it runs one sync of a talent and returns the number of new downloads.
 */
class SyncContext(
    val repository: AudioRepository,
    val fileDownloader: FileDownloader,
) {
    suspend operator fun invoke(
        talentId: Int,
        onProgress: ((current: Int, total: Int) -> Unit)? = null,
    ): Int = SyncSegmentVariantsUseCase(this, talentId, onProgress)
}
