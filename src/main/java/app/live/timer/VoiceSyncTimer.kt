/*
 * Syncs segment variants for one talent on a fixed cycle. Each pass runs on the IO dispatcher: it
 * invokes the sync context with the talent ID, fetches the current variant list from the
 * repository and hands that list to onSync, then waits an hour. The first pass runs as soon as
 * start launches the job. start cancels a running job first, and when the talent ID is zero or
 * below it only logs a warning and returns.
 */
package app.live.timer

import app.logging.AppLogger
import app.audio2.TalentRepository
import app.sync.SyncContext
import com.gartavo.ealive.core.model.SegmentVariant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 变体同步定时器
 * 负责定期下载新的变体
 */
class VoiceSyncTimer(
    private val scope: CoroutineScope,
    private val talentId: Int,
    private val syncSegmentVariantsUseCase: SyncContext,
    private val talentRepository: TalentRepository,
    private val onSync: (List<SegmentVariant>) -> Unit
) : LiveTimer {
    override val timerName = "voice_sync_timer"

    private var job: Job? = null
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, counted from the end of one pass to the start of the next.
     */
    private val intervalMillis = 60 * 60 * 1000L // 60分钟

    override fun start() {
        if (job?.isActive == true) stop()
        if (talentId <= 0) {
            AppLogger.warn("Talent ID 无效，无法启动同步定时器")
            return
        }

        job = scope.launch {
            try {
                while (isActive) {
                    withContext(Dispatchers.IO) {
                        try {
                            // 1. 执行同步
                            val downloaded = syncSegmentVariantsUseCase(talentId)
                            // 2. 获取最新变体列表并回调
                            val variants = talentRepository.prefetchVariants(talentId = talentId)
                            if (downloaded > 0) {
                                AppLogger.info("变体同步完成，新下载 $downloaded 个，列表共 ${variants.size} 条")
                            }
                            // Called on every pass, even when nothing new was downloaded, and it
                            // runs on the IO dispatcher.
                            onSync(variants)
                        } catch (e: Exception) {
                            // A failed pass is only logged, and the loop still waits for the next
                            // one.
                            AppLogger.errorWithThrowable("变体同步失败", e)
                        }
                    }
                    delay(intervalMillis)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("VoiceSyncTimer 执行出错", e)
            }
        }
    }

    override fun release() {
        stop()
    }

    override fun stop() {
        job?.cancel()
        job = null
    }
}
