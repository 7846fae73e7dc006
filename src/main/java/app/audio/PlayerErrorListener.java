/*
 * Logs MediaPlayer errors and updates the owner, which kind selects and casts without a check: an
 * AudioPlayerController, a PlayerCallbacks holder or an AudioPlayer. The boolean result tells
 * MediaPlayer whether the error was handled.
 */
package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

import app.designsystem.component.AudioPlayer;
import app.logging.AppLogger;
import app.logging.MultiLogger;
import app.util.ErrorCallback;
import live.session.PlayerCallbacks;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object owner;

    public PlayerErrorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        boolean handled = true;
        switch (this.kind) {
            case 0:
                AppLogger.logger.error(androidx.compose.foundation.layout.G_2.k(what, extra, "对比试听播放器错误: what=", ", extra="));
                ((AudioPlayerController) this.owner).setPlaying(false);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // its completion listener.
                return true;
            case 1:
                MultiLogger multiLogger = AppLogger.logger;
                String message = androidx.compose.foundation.layout.G_2.k(what, extra, "播放器错误: what=", ", extra=");
                multiLogger.error(message);
                ErrorCallback errorCallback = ((PlayerCallbacks) this.owner).onError;
                if (errorCallback != null) {
                    errorCallback.invoke(what, extra);
                    handled = Boolean.TRUE;
                } else {
                    // With no onError callback set, false is returned, and MediaPlayer then calls
                    // any OnCompletionListener set on the player.
                    handled = false;
                }
                return handled;
            default:
                // This branch logs through android.util.Log directly rather than through
                // AppLogger.
                Log.e("ElAudioPlayer", "播放器错误: what=" + what + ", extra=" + extra);
                ((AudioPlayer) this.owner).setPlaying(false);
                return true;
        }
    }
}
