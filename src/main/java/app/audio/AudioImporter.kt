/*
 * Validates a picked audio Uri and copies it into the app cache. The file size comes from the
 * content resolver, and the duration comes from a MediaPlayer prepared on the copy. Both feed a
 * LiveSetupViewModel status whose toMessage turns it into an AudioResult. Any exception thrown
 * along the way becomes an AudioError.
 */
package app.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

class AudioImporter(
    val context: Context,
    val uri: Uri,
) {
    /**
     * runCatching converts every throw from decode, including a MediaPlayer failure on an
     * unplayable file, into an AudioError with the cause's message or a fallback text.
     */
    fun importAudio(): AudioResult = runCatching { decode() }
        .getOrElse { cause -> AudioError("音频解析失败：${cause.message ?: "未知错误"}") }

    private fun decode(): AudioResult {
        // If no descriptor opens, the size is -1. That passes both 20 MiB checks, so the duration
        // alone decides the status.
        val sizeBytes = context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: -1L
        // Files above 20 MiB are rejected before copying
        val selectedAudioStatus = if (sizeBytes > 20971520L) {
            LiveSetupViewModel.TOO_LARGE
        } else if (0 in allowedDurationSeconds) {
            LiveSetupViewModel.VALID
        } else {
            LiveSetupViewModel.BAD_DURATION
        }
        // Only an oversized file stops here, before any bytes are copied.
        if (selectedAudioStatus == LiveSetupViewModel.TOO_LARGE) {
            return selectedAudioStatus.toMessage("")
        }

        // The cache file has one fixed name, so every import overwrites the previous copy.
        val target = File(context.cacheDir, "uploaded_audio.m4a")
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(target).use { output -> input.copyTo(output) }
        } ?: return AudioError("无法读取所选音频")

        // Integer division truncates, so a duration of 90500 ms becomes 90 s before it is checked
        // against allowedDurationSeconds.
        val durationSeconds = MediaPlayer().run {
            try {
                setDataSource(target.absolutePath)
                prepare()
                duration / 1000
            } finally {
                // The probe player is released in finally, so it is freed even when prepare
                // throws.
                release()
            }
        }
        // The status is recomputed from the real duration. The size condition mirrors the earlier
        // check.
        var status = LiveSetupViewModel.TOO_LARGE
        if (sizeBytes <= 20971520L) {
            status = if (durationSeconds in allowedDurationSeconds) {
                LiveSetupViewModel.VALID
            } else {
                LiveSetupViewModel.BAD_DURATION
            }
        }
        return status.toMessage(target.absolutePath)
    }
}
