/*
 * Plays a playlist of SegmentVariant entries through a PlayerHolder, looping on the main-thread
 * handler. start enables playback and, for a non-empty playlist, turns on looping, posts a delayed
 * RunnableTask and calls playNext. playNext prefers a queued temporary segment. Otherwise, in
 * SEQUENTIAL mode it plays a random entry whose sequence equals currentVariantId and then advances
 * that id, and in RANDOM mode it plays any entry. playSegment publishes the segment to the
 * LiveSessionManager and prepares the MediaPlayer asynchronously. The holder callbacks installed
 * in the constructor continue the loop after preparing and completion, and stop clears the flags,
 * removes posted tasks and resets the player.
 */
package live.session;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.bridge.ManagerBridge;
import app.callbacks.ErrorHandler;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.logging.AppLogger;
import app.logging.MultiLogger;
import app.player.PlayerHolder;
import kotlin.text.StringsKt;
import app.bugly.RunnableTask;

import com.gartavo.ealive.core.model.SegmentVariant;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.random.Random;

public final class AudioPlayer {
    /**
     * Last segment handed to the player; the completion callback reads its delay.
     */
    public SegmentVariant currentSegment;
    /**
     * Set true when a segment starts preparing and cleared by the prepared and completion
     * callbacks and by stop.
     */
    public boolean playbackStarted;
    public boolean looping;
    /**
     * Incremented once per completed segment by the completion callback; every logInterval
     * completions a statistics line is logged.
     */
    public volatile int completedCount;

    public final int logInterval;
    public final long timeoutMs;

    public boolean enabled;
    public ManagerBridge controllerHolder;
    /**
     * Sequence number that SEQUENTIAL mode plays next; it starts at 1.
     */
    public int currentVariantId;

    public boolean isTemporary;
    /**
     * One-slot queue for a temporary segment; a newer queueTemporary call overwrites an older
     * entry not yet played.
     */
    public SegmentVariant pendingSegment;
    /**
     * Delayed playNext scheduled after a segment's delay; kept so cancelPending can remove it.
     */
    public PlayerRunnable pendingRunnable;
    public long playStartTime;

    public final PlayerHolder playerHolder;
    public final ArrayList<SegmentVariant> playlist;
    public final MutableStateFlow speed;
    public final StateFlow speedState;
    public final MutableStateFlow volume;
    public final StateFlow volumeState;

    /**
     * Bound to the main looper, so every posted playNext and task runs on the main thread.
     */
    public final Handler handler;

    public PlayMode playMode;
    public boolean randomSpeed;
    public boolean randomVolume;

    public volatile int errorCount;
    public volatile int corruptSkipCount;
    public volatile int interruptCount;
    public RunnableTask timeoutTask;
    /**
     * Delay before the task that start posts runs.
     */
    public final long loopDelayMs;

    public AudioPlayer(PlayerHolder playerHolder) {
        this.playerHolder = playerHolder;
        this.playlist = new ArrayList();
        this.currentVariantId = 1;
        Float initialVolume = Float.valueOf(1.0f);
        // Speed and volume both start at 1.0 and are exposed read-only; the prepared callback
        // writes back the value it applies.
        this.speed = StateFlowKt.MutableStateFlow(initialVolume);
        this.speedState = FlowKt.asStateFlow(this.speed);
        this.volume = StateFlowKt.MutableStateFlow(initialVolume);
        this.volumeState = FlowKt.asStateFlow(this.volume);
        this.playMode = PlayMode.SEQUENTIAL;
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutMs = 10000L;
        this.loopDelayMs = 5000L;
        this.logInterval = 20;
        // Kind 0 runs when the player is prepared and applies speed and volume; kind 1 runs on
        // completion and schedules the next segment.
        this.playerHolder.onPrepared = new PlayerAction(this, 0);
        this.playerHolder.onCompletion = new PlayerAction(this, 1);
        this.playerHolder.onError = new ErrorHandler(this, 2);
    }

    public final void stop() {
        // With enabled false, any playNext that runs later returns at once.
        this.enabled = false;
        this.looping = false;
        this.playbackStarted = false;
        this.pendingSegment = null;

        if (this.timeoutTask != null) {
            this.handler.removeCallbacks(this.timeoutTask);
        }

        this.timeoutTask = null;
        // Removes a delayed playNext left from a segment's delay, so nothing restarts after stop.
        cancelPending();

        PlayerHolder holder = this.playerHolder;
        MediaPlayer mp;
        try {
            mp = holder.mediaPlayer;
            if (mp != null) {
                mp.stop();
                // Reset returns the player to its idle state; errors are only logged, so stop does
                // not throw.
                mp.reset();
            }
        } catch (Exception exc) {
            MultiLogger logger = AppLogger.logger;
            String message = "停止播放失败";
            logger.errorWithThrowable(message, new Object[0], exc);
        }
    }

    public final void cancelPending() {
        PlayerRunnable runnable = this.pendingRunnable;
        if (runnable != null) {
            // Removing the runnable keeps a delayed playNext from firing after stop or a new
            // temporary segment.
            this.handler.removeCallbacks(runnable);
        }
        this.pendingRunnable = null;
    }

    // Advances currentVariantId to the next distinct sequence number in ascending order.
    public final void selectNextVariant() {
        ArrayList variants = this.playlist;
        ArrayList items = new ArrayList(variants.size());

        Iterator iterator = variants.iterator();
        while (iterator.hasNext()) {
            SegmentVariant segment = (SegmentVariant) iterator.next();
            items.add(Integer.valueOf(segment.getSequence()));
        }

        // Example: sequences 3, 1, 3, 5 become [1, 3, 5]. Current 3 moves to 5 and current 5 wraps
        // to 1. An id not in the list jumps to 1, and an empty playlist leaves the id unchanged.
        List sorted = CollectionsKt.sorted(CollectionsKt.distinct(items));
        int index = sorted.indexOf(this.currentVariantId);
        int next;
        if (index != -1 && index < sorted.size() - 1) {
            next = ((Number) sorted.get(index + 1)).intValue();
        } else {
            Integer first = (Integer) CollectionsKt.firstOrNull(sorted);
            next = first != null ? first.intValue() : this.currentVariantId;
        }
        this.currentVariantId = next;
    }

    /**
     * Copies the manager's current state with only the playing segment and temporary flag
     * replaced; nothing happens while controllerHolder is null.
     */
    public final void applySegmentState() {
        ManagerBridge holder = this.controllerHolder;
        if (holder != null) {
            SegmentVariant info = this.currentSegment;
            boolean playingTemp = this.isTemporary;
            LiveSessionManager controller = (LiveSessionManager) holder.manager;
            MutableStateFlow stateFlow = controller.playbackState;

            LiveSessionState current = (LiveSessionState) stateFlow.getValue();
            LiveSessionState target = new LiveSessionState(current.isEnabled(), current.isLooping(), current.getSpeed(), current.isRandomSpeed(), current.getVolume(), current.isRandomVolume(), info, playingTemp);
            stateFlow.setValue(target);

            if (info != null) {
                String subtitle = info.getContent();

                // Blank content leaves the previous foilText in place.
                if (!StringsKt.isBlank(subtitle)) {
                    controller.foilText = subtitle;
                }

                int goodsIndex = info.getGoodsIndex();
                // A goods index of zero or below triggers no card click.
                if (goodsIndex > 0) {
                    controller.clickExplanationCard(info);
                }
            }
        }
    }

    public final void playNext() {
        // Runs only while enabled and idle, so a completion or retry that arrives mid-playback
        // does nothing.
        if (this.enabled && !this.playerHolder.isPlaying()) {
            SegmentVariant pending = this.pendingSegment;
            if (pending == null) {
                boolean looping = this.looping;
                ArrayList playlist = this.playlist;
                if (looping && !playlist.isEmpty()) {
                    PlayMode mode = this.playMode;
                    if (mode == PlayMode.SEQUENTIAL) {
                        ArrayList items = new ArrayList(playlist.size());
                        Iterator iterator = playlist.iterator();
                        while (iterator.hasNext()) {
                            SegmentVariant segment = (SegmentVariant) iterator.next();
                            items.add(Integer.valueOf(segment.getSequence()));
                        }

                        // Each distinct sequence is tried at most once, which bounds the search
                        // loop.
                        List sequences = CollectionsKt.distinct(items);

                        if (sequences.isEmpty()) {
                            AppLogger.logger.warn("播放列表不为空，但没有任何有效的索引");
                        } else {
                            int total = sequences.size();
                            // Each pass looks for entries matching currentVariantId. On a match it
                            // plays one at random and advances the id so the next call moves on;
                            // on no match it advances the id and tries again. Example: sequences
                            // [1, 2] with an id of 3 find nothing, then advance to 1 and match.
                            for (int i = 0; i < total; i += 1) {
                                ArrayList matching = new ArrayList();
                                for (Object item : playlist) {
                                    SegmentVariant current = (SegmentVariant) item;
                                    int itemSequence = current.getSequence();
                                    int currentVariantId = this.currentVariantId;
                                    if (itemSequence == currentVariantId) {
                                        matching.add(item);
                                    }
                                }

                                boolean hasItems = !matching.isEmpty();

                                if (hasItems) {
                                    this.isTemporary = false;

                                    Random defaultRandom = Random.Default;
                                    SegmentVariant randomSegment = (SegmentVariant) CollectionsKt.random(matching, defaultRandom);

                                    playSegment(randomSegment);
                                    selectNextVariant();
                                    return;
                                }

                                selectNextVariant();
                            }
                            AppLogger.logger.warn("遍历了所有索引未找到可播放音频");
                        }
                    } else if (mode == PlayMode.RANDOM) {
                        this.isTemporary = false;
                        Random defaultRandom = Random.Default;
                        SegmentVariant randomSegment = (SegmentVariant) CollectionsKt.random(playlist, defaultRandom);
                        playSegment(randomSegment);
                        return;
                    }
                }

                // Reached whenever nothing was played: looping is off, the playlist is empty, the
                // mode is neither of the two handled, or the sequential search found no match.
                String detail = "无音频可播放" + " | isLooping="
                        + this.looping + " | playlist=" + playlist.size()
                        + " | isEnabled=" + this.enabled
                        + " | thread=" + Thread.currentThread().getName();

                AppLogger.logger.warn(detail);
            } else {
                // The slot is cleared before playing, so a temporary segment plays once.
                this.pendingSegment = null;
                this.isTemporary = true;
                AppLogger.logger.debug("决策：播放临时音频");
                playSegment(pending);
            }
        }
    }

    public final void playSegment(SegmentVariant segment) {
        String audioSource = segment.getAudioSource();
        // A local file of zero length is treated as corrupt and skipped.
        boolean isEmptyLocalFile = !StringsKt.startsWith(audioSource, "http", false)
                && !StringsKt.startsWith(audioSource, "content://", false)
                && !StringsKt.startsWith(audioSource, "file://", false)
                && new File(audioSource).length() == 0L;

        // File.length() also returns 0 for a missing path, so a missing file is skipped as well.
        if (isEmptyLocalFile) {
            this.corruptSkipCount = this.corruptSkipCount + 1;
            String logDetail = new StringBuilder("跳过损坏文件 (Voice ")
                    .append(segment.getId()).append(") | 累计跳过 ").append(this.corruptSkipCount).append(" 次").toString();
            AppLogger.logger.warn(logDetail);

            // Posting the retry rather than calling playNext directly keeps a run of broken files
            // from nesting calls on the stack.
            this.handler.post(new PlayerRunnable(this, 2));
        } else {
            // The start time and the segment are recorded and published before preparing begins.
            this.playbackStarted = true;
            long started = System.currentTimeMillis();
            this.playStartTime = started;
            this.currentSegment = segment;
            applySegmentState();

            PlayerHolder player = this.playerHolder;
            String source = audioSource;

            if (StringsKt.isBlank(audioSource)) {
                AppLogger.logger.error("传入的音频源为空，无法播放");
            } else {
                MediaPlayer current = player.mediaPlayer;
                // A new player is created when none exists. Otherwise the current one is stopped,
                // reset and given the audio attributes again; if that fails it is released and
                // recreated.
                if (current == null) {
                    player.createPlayer();
                } else {
                    try {
                        current.stop();
                        current.reset();
                        AudioAttributes attributes = player.audioAttributes;
                        current.setAudioAttributes(attributes);
                    } catch (Exception resetError) {
                        MultiLogger logger = AppLogger.logger;
                        logger.errorWithThrowable("重置MediaPlayer失败，重新创建", new Object[0], resetError);
                        try {
                            current.release();
                        } catch (Exception releaseError) {
                            logger.errorWithThrowable("释放异常MediaPlayer失败", new Object[0], releaseError);
                        }
                        player.mediaPlayer = null;

                        player.createPlayer();
                    }
                }

                // Read again because createPlayer may have replaced it; if it is still null,
                // nothing plays.
                MediaPlayer active = player.mediaPlayer;
                if (active != null) {
                    try {
                        boolean isContentUri = StringsKt.startsWith(source, "content://", false);

                        if (!isContentUri) {
                            boolean isFileUri = StringsKt.startsWith(source, "file://", false);
                            if (!isFileUri) {
                                active.setDataSource(source);
                                // Preparing is asynchronous; the prepared callback later applies
                                // speed and volume.
                                active.prepareAsync();
                                return;
                            }
                        }
                        Context context = player.context;
                        Uri resolved = Uri.parse(source);
                        active.setDataSource(context, resolved);
                        active.prepareAsync();
                    } catch (Exception innerError) {
                        AppLogger.logger.errorWithThrowable("播放准备失败: ".concat(source), new Object[0], innerError);
                        ErrorHandler errorCallback = player.onError;
                        if (errorCallback != null) {
                            // A failure during setup is reported through the same error callback
                            // as a player error, with -1 for both codes.
                            errorCallback.invoke(-1, -1);
                        }
                    }
                }
            }
        }
    }

    public final void start() {
        ArrayList playlist = this.playlist;
        MultiLogger logger = AppLogger.logger;

        int playableCount = playlist.size();
        String text = "开启播放器，音频文件数量: " + playableCount;
        logger.debug(text);

        // enabled is set even for an empty playlist, so onPlaylistUpdated can start looping later.
        this.enabled = true;
        boolean empty = playlist.isEmpty();
        if (empty) {
            this.looping = false;
        } else {
            this.looping = true;

            // Removing the earlier task first keeps repeated start calls from stacking posted
            // tasks.
            if (this.timeoutTask != null) {
                this.handler.removeCallbacks(this.timeoutTask);
            }

            RunnableTask posted = new RunnableTask(this, 4);
            this.timeoutTask = posted;
            this.handler.postDelayed(posted, this.loopDelayMs);
            playNext();
        }
    }

    /**
     * Called after the playlist was replaced. A player that was started while its playlist was
     * still empty (so looping stayed off) starts looping now that there is something to play.
     */
    public final void onPlaylistUpdated() {
        if (this.enabled && !this.looping && !this.playlist.isEmpty()) {
            start();
        }
    }

    public final void queueTemporary(SegmentVariant segment) {
        this.pendingSegment = segment;
        // Drops a delayed playNext left from the previous segment. While something is playing, the
        // pending segment waits for the completion path's playNext.
        cancelPending();
        PlayerHolder holder = this.playerHolder;

        if (holder.isPlaying()) {
            int id = segment.getId();
            String message = "临时音频 (Voice " + id + ") 等待当前音频结束后播放";
            AppLogger.logger.debug(message);
        } else {
            String message = "临时音频 (Voice " + segment.getId() + ") 立即播放";
            AppLogger.logger.debug(message);
            playNext();
        }
    }
}
