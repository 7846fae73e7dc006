/*
 * Reacts to MediaPlayer finishing preparation, for an owner that kind selects and casts without a
 * check. Kind 0 and the default record the duration and a ready flag in the owner's state, and
 * start playback only if a pending start was requested. Kind 1 notifies an optional callback and
 * then always starts.
 */
package app.audio;

import android.media.MediaPlayer;

import app.designsystem.component.AudioPlayer;
import live.session.PlayerAction;
import live.session.PlayerCallbacks;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    public PlayerPreparedListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer player) {
        switch (this.kind) {
            case 0: {
                int duration = player.getDuration();
                // getDuration can report a negative value when no duration is available, so -1 is
                // stored as 0 and the duration state never goes negative.
                int clampedDuration = duration < 0 ? 0 : duration;
                AudioPlayerController controller = (AudioPlayerController) this.owner;
                controller.durationMs.setIntValue(clampedDuration);
                Boolean prepared = Boolean.TRUE;
                controller.preparedState.setValue(prepared);
                if (controller.autoPlay) {
                    player.start();
                    controller.setPlaying(true);
                    // Clearing autoPlay makes the start a one-shot, so a later prepare of the same
                    // player does not start playback again on its own.
                    controller.autoPlay = false;
                    return;
                }
                return;
            }
            case 1: {
                PlayerAction playerAction = ((PlayerCallbacks) this.owner).onPrepared;
                if (playerAction != null) {
                    playerAction.invoke();
                }
                // start runs whether or not onPrepared is set, and after the callback returns.
                player.start();
                return;
            }
            default: {
                int duration = player.getDuration();
                int clampedDuration = duration < 0 ? 0 : duration;
                AudioPlayer audioPlayer = (AudioPlayer) this.owner;
                audioPlayer.durationMs.setIntValue(clampedDuration);
                Boolean ready = Boolean.TRUE;
                audioPlayer.readyState.setValue(ready);
                if (audioPlayer.isPreparing) {
                    player.start();
                    audioPlayer.setPlaying(true);
                    audioPlayer.isPreparing = false;
                    return;
                }
                return;
            }
        }
    }
}
