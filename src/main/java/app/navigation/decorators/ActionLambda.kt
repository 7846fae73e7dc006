package app.navigation.decorators

import android.app.Activity
import android.app.DownloadManager
import android.view.ViewParent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableIntState
import app.audio.AudioPlayerController
import app.designsystem.component.AudioPlayer
import app.audio.AudioPlayerController as PreviewPlayer
import app.ui.update.UpdateManager as UpdateDownloader

/**
 * Shared no-argument function object; [kind] selects which body runs and
 * [payload] is the value that body captured.
 */
class ActionLambda(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * Kinds 1, 2, 5, 6, 11 to 15, 18, 19 and 23 were Navigation 3, Compose, lifecycle and
     * kotlinx-serialization internals, and the last branch accompanist's system-bar controller;
     * the real libraries run those (the activity sets its bars edge to edge), so they are left out.
     * Kinds 7 to 9 (floating ball, service stop, panel messages) are done by FloatingViewModel and
     * FloatingWindowService themselves. An unknown kind throws.
     */
    override fun invoke(): Any? = when (kind) {

        // True unless the activity is being recreated for a configuration change.
        0 -> {
            // A null activity also yields true.
            val activity = payload as Activity?
            activity?.isChangingConfigurations != true
        }

        3 -> (payload as Transition<*>).isRunning

        // Stops the comparison playback if it is playing.
        4 -> {
            (payload as AudioPlayerController).run { if (isPlaying()) togglePlayback() }
            Unit
        }

        // Slider value stored in hundredths.
        10 -> (payload as MutableIntState).intValue / 100.0f

        // Opens the document picker for any MIME type.
        16 -> {
            (payload as ActivityResultLauncher<Array<String>>).launch(arrayOf("*/*"))
            Unit
        }

        17 -> payload as ViewParent

        20 -> {
            (payload as AudioPlayer).setPlaying(false)
            Unit
        }

        21 -> {
            val downloader = payload as UpdateDownloader
            // "download" is Context.DOWNLOAD_SERVICE.
            downloader.context.getSystemService("download") as DownloadManager
        }

        // Toggles playback once the player is prepared.
        22 -> {
            val player = payload as PreviewPlayer
            // Before preparation the call does nothing, since starting an unprepared MediaPlayer
            // throws IllegalStateException.
            if (player.preparedState.value) {
                val playing = player.isPlaying()
                val mediaPlayer = player.player
                // The MediaPlayer call and the player's playing flag change together so the UI
                // state matches playback.
                if (playing) {
                    mediaPlayer.pause()
                    player.setPlaying(false)
                } else {
                    mediaPlayer.start()
                    player.setPlaying(true)
                }
            }
            Unit
        }

        else -> throw IllegalArgumentException("kind $kind")
    }
}
