package app.live;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import live.player.AudioPlayer;
import live.session.LiveSessionManager;
import live.session.PlaybackController;

import p4.e0_2;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    // 0: playback speed; otherwise volume
    public final int kind;
    public final LiveSettingsController controller;
    
    public SeekBarListener(final LiveSettingsController controller, final int kind) {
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
                // Only user changes are applied; progress set from code never writes back into
                // playback.
                if (fromUser) {
                    final LiveSessionManager sessionManager = (LiveSessionManager)this.controller.viewModel.sessionManager;
                    // Each progress step is 0.01x on top of 0.5x: progress 0 gives 0.5, 100 gives
                    // 1.5 and 150 gives 2.0, before E3.o_2.B with 0.5 and 2.0.
                    final float requestedSpeed = E3.o_2.B(n * 0.01f + 0.5f, 0.5f, 2.0f);
                    final PlaybackController playback = sessionManager.playback;
                    final float speed = E3.o_2.B(requestedSpeed, 0.5f, 2.0f);
                    final e0_2 speedState = playback.speedState;
                    // The stored speed is updated even when the player is not ready; only the
                    // player call waits on isReady().
                    speedState.k(null, speed);
                    final AudioPlayer player = playback.player;
                    if (player.isReady()) {
                        player.setSpeed(speed);
                    }
                }
                return;
            }
            default: {
                if (fromUser) {
                    final PlaybackController playback = ((LiveSessionManager)this.controller.viewModel.sessionManager).playback;
                    // Progress maps to volume linearly, so 35 gives 0.35; B is applied with 0.0
                    // and 1.0.
                    final float volume = E3.o_2.B(n / 100.0f, 0.0f, 1.0f);
                    final e0_2 volumeState = playback.volumeState;
                    volumeState.k(null, volume);
                    final MediaPlayer mediaPlayer = playback.player.mediaPlayer;
                    // With no MediaPlayer only the stored volume changes. When one exists, both
                    // channels get the same volume.
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(volume, volume);
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        // Touch tracking has no effect for either kind.
        final int i = this.kind;
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        final int i = this.kind;
    }
}
