/*
 * Clears the shared player state, resets the MediaPlayer and starts asynchronous preparation. A
 * blank url changes nothing. The prepared listener later sets the duration and ready flag.
 */
package app.designsystem.component

import android.net.Uri
import android.util.Log

internal fun prepareSource(player: AudioPlayer, url: String) {
    if (url.isBlank()) return
    player.readyState.value = false
    player.playingState.value = false
    player.positionMs.intValue = 0
    player.durationMs.intValue = 0
    player.isPreparing = true
    val mp = player.player
    try {
        mp.reset()
        when {
            // content and file URIs are resolved through the context, and any other string goes
            // straight to setDataSource.
            url.startsWith("content://") || url.startsWith("file://") -> {
                mp.setDataSource(player.context, Uri.parse(url))
            }
            else -> {
                mp.setDataSource(url)
            }
        }
        mp.prepareAsync()
    } catch (e: Exception) {
        Log.e("ElAudioPlayer", "播放准备失败: $url", e)
        player.isPreparing = false
    }
}
