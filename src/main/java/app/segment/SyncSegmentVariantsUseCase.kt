/*
 * Brings a talent's local cache of segment variant audio up to date with the server and returns
 * how many new variants were downloaded. Local ids are read first and reported to the server, and
 * a failure of that report is only logged. The remote list is then compared with those ids. Only
 * the missing segments are downloaded, one after another, into the talent's cache directory, and
 * the successful ones are saved together after the loop. Each early exit and each exception other
 * than cancellation returns 0, so 0 alone does not mean failure.
 */
package app.segment

import android.net.Uri
import app.audio2.CreateTalentCacheDir
import app.audio2.LoadSegmentVariantIds
import app.audio2.SegmentVariantSaver
import app.sync.SyncContext
import app.logging.AppLogger
import com.gartavo.ealive.core.model.SegmentVariant
import com.gartavo.ealive.core.network.FileDownloader
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// SyncSegmentVariantsUseCase：同步变体段。
//   4 步：①confirmVariants 告知服务端已缓存 id  ②getVariants 取最新段  ③过滤本地未缓存  ④下载入缓存manifest。
//   回调 onProgress(current, total)；下载单个失败不中断整体。
suspend fun SyncSegmentVariantsUseCase(
    context: SyncContext,
    talentId: Int,
    onProgress: ((current: Int, total: Int) -> Unit)?
): Int = try {
    val repository = context.repository
    val localIds = withContext(Dispatchers.IO) { LoadSegmentVariantIds(repository, talentId).run() as List<Int> }

    // This report comes before the fetch, and a failed result only logs a warning before the sync
    // goes on.
    repository.confirmSegmentVariants(
        talentId = talentId,
        cachedIds = localIds
    ).onFailure { error ->
        AppLogger.warn("confirmVariants 失败: ${error.message}")
    }

    val remote = repository.getVariants(talentId)
    if (remote.isFailure) {
        val error = remote.exceptionOrNull()
        AppLogger.warn("getVariants 失败: ${error?.message}")
        0
    } else {
        val segments = remote.getOrNull().orEmpty()
        if (segments.isEmpty()) {
            0
        } else {
            val localSet = localIds.toSet()
            // Segments are compared by id only, so a remote segment whose id is already cached is
            // skipped even if its other fields changed.
            val missingSegments = segments.filterNot { it.id in localSet }
            if (missingSegments.isEmpty()) {
                0
            } else {
                val dir = withContext(Dispatchers.IO) { CreateTalentCacheDir(repository, talentId).run() }
                val results = ArrayList<SegmentVariant>()
                var successCount = 0

                for ((index, segment) in missingSegments.withIndex()) {
                    val defaultFile = File(dir, "audio_${segment.id}.mp3")
                    val filename = Uri.parse(segment.audioSrc).lastPathSegment
                    val namedFile = filename?.let { File(dir, it) }
                    // The name taken from the URL is kept only if it resolves directly inside dir.
                    // For example, a last segment of ".." resolves to dir's parent, the parent
                    // directories no longer match, and segment 12 falls back to audio_12.mp3.
                    val variantFile = if (
                        namedFile != null &&
                        namedFile.canonicalFile.parentFile == defaultFile.canonicalFile.parentFile
                    ) {
                        namedFile
                    } else {
                        defaultFile
                    }
                    val downloader: FileDownloader = context.fileDownloader
                    val ok = downloader.downloadFile(variantFile, segment.audioSrc)
                    if (ok) {
                        successCount += 1
                        results.add(
                            SegmentVariant(
                                id = segment.id,
                                sequence = segment.sequence,
                                content = segment.content,
                                audioSource = variantFile.absolutePath,
                                goodsIndex = segment.goodsIndex,
                                delay = segment.delay,
                                cachedAt = System.currentTimeMillis()
                            )
                        )
                    } else {
                        AppLogger.warn("SegmentVariant ${segment.id} 下载失败")
                    }
                    // Progress counts every attempt, failed ones included, so with 5 missing segments and 2
                    // failures it still ends at 5 of 5.
                    onProgress?.invoke(index + 1, missingSegments.size)
                }

                // This save runs once after the loop and holds only the successful downloads, so
                // failed ids are not saved here.
                withContext(Dispatchers.IO) { SegmentVariantSaver(repository, results, talentId).save() }
                AppLogger.debug("Talent ${talentId}: 新下载 $successCount 个变体")
                successCount
            }
        }
    }
} catch (e: CancellationException) {
    // Cancellation is rethrown so the calling coroutine is still cancelled instead of getting 0.
    throw e
} catch (e: Exception) {
    // Any other exception, including one thrown while downloading or saving, is logged and
    // reported as 0.
    AppLogger.errorWithThrowable("SyncSegmentVariantsUseCase 执行失败", throwable = e)
    0
}
