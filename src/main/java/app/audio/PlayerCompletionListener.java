/*
 * Handles MediaPlayer playback completion for one of three owners, chosen by kind: an
 * AudioPlayerController, a PlayerCallbacks holder or an AudioPlayer. The owner must match kind,
 * since it is cast without a check.
 */
package app.audio;

import android.media.MediaPlayer;

import app.designsystem.component.AudioPlayer;
import live.session.PlayerAction;
import live.session.PlayerCallbacks;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object owner;

    public PlayerCompletionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                AudioPlayerController controller = (AudioPlayerController) this.owner;
                controller.setPlaying(false);
                int duration = controller.durationMs.getIntValue();
                // Moving the position to the duration leaves the progress at its end, for example
                // 42000 of 42000 ms, rather than where the last update stopped.
                controller.positionMs.setIntValue(duration);
                return;
            }
            case 1: {
                PlayerAction playerAction = ((PlayerCallbacks) this.owner).onCompletion;
                // A missing onCompletion callback makes completion a no-op.
                if (playerAction != null) {
                    playerAction.invoke();
                    return;
                }
                return;
            }
            default: {
                AudioPlayer audioPlayer = (AudioPlayer) this.owner;
                audioPlayer.setPlaying(false);
                int duration = audioPlayer.durationMs.getIntValue();
                audioPlayer.positionMs.setIntValue(duration);
                return;
            }
        }
    }
}
