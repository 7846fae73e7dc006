/*
 * Callbacks that a PlayerHolder calls for an AudioPlayer. Kind 0 runs after preparing and applies
 * speed and volume. Any other kind runs after completion, counts it, and schedules the next
 * playNext.
 */
package live.session;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.logging.AppLogger;
import app.player.PlayerHolder;

import com.gartavo.ealive.core.model.SegmentVariant;

import kotlin.random.Random;

public final class PlayerAction implements Function0 {
    public final AudioPlayer player;
    public final int kind;

    public PlayerAction(AudioPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final AudioPlayer audioPlayer = player;
                // Preparing is finished, so the start flag is cleared.
                audioPlayer.playbackStarted = false;
                MutableStateFlow speedFlow = audioPlayer.speed;
                // When randomSpeed is on, pick a slightly varied speed between 0.90 and 1.00.
                final float speed = audioPlayer.randomSpeed
                        ? (Random.Default.nextInt(11) * 0.01f) + 0.9f
                        : ((Number) speedFlow.getValue()).floatValue();
                // The chosen value is written back, so the stored speed always matches what the
                // player was given.
                speedFlow.setValue(speed);
                PlayerHolder playerHolder = audioPlayer.playerHolder;
                playerHolder.setSpeed(speed);
                MutableStateFlow volumeFlow = audioPlayer.volume;
                // Volume uses the same rule: nextInt(11) gives 0 to 10, so a roll of 7 yields
                // 0.97, and the chosen value is written back to the flow.
                final float voice = audioPlayer.randomVolume
                        ? (Random.Default.nextInt(11) * 0.01f) + 0.9f
                        : ((Number) volumeFlow.getValue()).floatValue();
                volumeFlow.setValue(voice);
                MediaPlayer mediaPlayer = playerHolder.mediaPlayer;
                // The flow is updated even when no MediaPlayer exists, but then no volume is
                // applied.
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(voice, voice);
                }
                return Unit.INSTANCE;
            }
            default: {
                final AudioPlayer audioPlayer = player;
                audioPlayer.playbackStarted = false;
                final SegmentVariant segmentVariant = audioPlayer.currentSegment;
                Integer delay;
                int intValue;
                // The segment's delay is in seconds; a missing segment or a null delay counts as
                // 0.
                if (segmentVariant != null && (delay = segmentVariant.getDelay()) != null) {
                    intValue = delay;
                } else {
                    intValue = 0;
                }
                final int n = intValue;
                audioPlayer.completedCount++;
                // With logInterval 20, statistics are logged on the 20th, 40th and later
                // multiples.
                if (audioPlayer.completedCount % audioPlayer.logInterval == 0) {
                    AppLogger.logger.info("完整播放 " + audioPlayer.completedCount + " 条 | 断链 " + audioPlayer.interruptCount + " | onError " + audioPlayer.errorCount + " | 文件损坏 " + audioPlayer.corruptSkipCount + " | 列表 " + audioPlayer.playlist.size() + " 条 | loop=" + audioPlayer.looping);
                }
                if (n > 0) {
                    // Stored in pendingRunnable so cancelPending and stop can remove it; a delay
                    // of 3 posts it 3000 ms later.
                    final PlayerRunnable runnable = audioPlayer.pendingRunnable = new PlayerRunnable(audioPlayer, 0);
                    audioPlayer.handler.postDelayed(runnable, n * 1000);
                } else {
                    // A delay of zero or less moves on at once.
                    audioPlayer.playNext();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
