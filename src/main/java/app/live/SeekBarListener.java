/*
 * Applies drags on a seek bar to the live session's audio player, as playback speed for kind 0 and
 * as volume for any other kind. Each change reaches the player through
 * controller.viewModel.sessionManager.player at event time. The value is written into that
 * player's state flow before the underlying player is touched. Changes not made by the user are
 * ignored, so setting progress from code does not feed back into the player, and the tracking
 * callbacks do nothing.
 */
package app.live;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.player.PlayerHolder;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import live.session.AudioPlayer;
import live.session.LiveSessionManager;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    // 0: playback speed; otherwise volume
    public final int kind;
    public final FloatingPanelController controller;
    
    public SeekBarListener(final FloatingPanelController controller, final int kind) {
        this.kind = kind;
        this.controller = controller;
    }
    
    private final void onSpeedTrackingStarted(final SeekBar seekBar) {
    }
    
    private final void onSpeedTrackingStopped(final SeekBar seekBar) {
    }
    
    private final void onVolumeTrackingStarted(final SeekBar seekBar) {
    }
    
    private final void onVolumeTrackingStopped(final SeekBar seekBar) {
    }
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean fromUser) {
        switch (this.kind) {
            case 0: {
                if (fromUser) {
                    // The session manager is looked up on every change rather than held, so the
                    // listener follows whatever the view model holds at that moment.
                    final LiveSessionManager sessionManager = this.controller.viewModel.sessionManager;
                    // Each progress step is 0.01x on top of 0.5x: progress 0 gives 0.5, 100 gives
                    // 1.5 and 150 gives 2.0, then clamped to 0.5..2.0.
                    final float requestedSpeed = RangesKt.coerceIn(n * 0.01f + 0.5f, 0.5f, 2.0f);
                    final AudioPlayer playback = sessionManager.player;
                    final float speed = RangesKt.coerceIn(requestedSpeed, 0.5f, 2.0f);
                    final MutableStateFlow speedState = playback.speed;
                    // The stored speed is updated even when the player is not ready; only the
                    // player call waits for a playing player.
                    speedState.setValue(speed);
                    final PlayerHolder player = playback.playerHolder;
                    if (player.isPlaying()) {
                        player.setSpeed(speed);
                    }
                }
                return;
            }
            default: {
                if (fromUser) {
                    final AudioPlayer playback = this.controller.viewModel.sessionManager.player;
                    // Progress maps to volume linearly, so 35 gives 0.35, clamped to 0.0..1.0.
                    final float volume = RangesKt.coerceIn(n / 100.0f, 0.0f, 1.0f);
                    final MutableStateFlow volumeState = playback.volume;
                    volumeState.setValue(volume);
                    // When mediaPlayer is null, only the flow keeps the new volume.
                    final MediaPlayer mediaPlayer = playback.playerHolder.mediaPlayer;
                    if (mediaPlayer != null) {
                        // Left and right channels get the same value, so a drag never shifts the
                        // balance.
                        mediaPlayer.setVolume(volume, volume);
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
