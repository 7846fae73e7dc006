/*
 * Downloads a segment's audio to a local path through the manager, then queues a copy of the
 * segment pointing at that path for temporary playback.
 */
package live.session

import app.logging.AppLogger
import com.gartavo.ealive.core.model.SegmentVariant

/**
 * 功能：通过 fetchVoiceWithTimeout() 获取 [segment] 音频的本地路径，
 * 成功后以该路径替换音频源并调用 queueTemporary() 插队播放；
 * 返回 null 代表失败，此时记录日志并跳过。
 */
internal class AudioSegmentEmitter(private val manager: LiveSessionManager, private val segment: SegmentVariant) {
    suspend fun run() {
        val audioPath = segment.audioSource
        // A null download result ends run early, so nothing is queued for this segment.
        val localAudioPath = manager.downloadTempAudio(audioPath) ?: run {
            AppLogger.debug("临时音频跳过: $audioPath")
            return
        }
        manager.player.queueTemporary(
            segment.copy(
                audioSource = localAudioPath,
            ),
        )
    }
}
