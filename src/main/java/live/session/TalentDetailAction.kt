package live.session

import app.audio2.ChatRepository
import app.audio2.TalentRepository
import app.live.timer.LiveDurationTimer
import app.live.timer.LiveFlowTimer
import app.live.timer.LiveFoilTimer
import app.live.timer.LiveGuideTimer
import app.live.timer.LiveTellTimer
import app.live.timer.TimerRegistry
import app.live.timer.VoiceSyncTimer
import app.logging.AppLogger
import app.usecase.SyncContext
import app.voice.LiveMessage
import app.voice.PlayMode
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.core.model.SegmentVariant
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

public class TalentDetailAction(
    private val player: LivePlayer,
    private val scope: CoroutineScope,
    private val chatRepository: ChatRepository,
    private val talentRepository: TalentRepository,
    private val syncSegmentVariantsUseCase: SyncContext,
    private var liveConfig: LiveConfig
) {
    private val timerManager = TimerRegistry()
    private val playbackState = MutableStateFlow(LiveSessionState())
    private val voiceState = MutableStateFlow(TimerState(System.currentTimeMillis()))
    private val voiceChannel = MutableSharedFlow<String>(extraBufferCapacity = 5)
    private val switchChannel = MutableSharedFlow<String>(extraBufferCapacity = 5)

    public val playbackFlow = playbackState.asStateFlow()
    public val voiceFlow = voiceChannel.asSharedFlow()
    public val playMode = switchChannel.asSharedFlow()

    private var slotIndex = 0
    private var talentLabel = ""
    private var talentVoices = emptyList<String>()

    private var guideTimer: LiveGuideTimer? = null
    private var rotationJob: Job? = null
    private var voiceSyncTimer: VoiceSyncTimer? = null

    private var segmentRunner: SegmentRunner? = null
    private var configHolder: ConfigHolder? = null
    private var lastPlayTime = 0L

    private var sessionStartTime = 0L

    // 下载远程临时音频，超过 5 秒或失败时返回 null
    private suspend fun downloadTempAudio(url: String): String? {
        return try {
            // Timeout is caught first so it is logged as a warning rather than an error. Either
            // failure returns null and the caller skips playback.
            withTimeout(5000L) { chatRepository.downloadAudio(url) }
        } catch (e: TimeoutCancellationException) {
            AppLogger.warn("临时音频下载超时（>5s），跳过: $url")
            null
        } catch (e: Exception) {
            AppLogger.error("临时音频下载失败，跳过: $url", emptyArray(), e)
            null
        }
    }

    private suspend fun loadTalentVoices(talentId: Int) {
        val voices = talentRepository.getSegmentVariants(talentId)
        talentVoices = talentRepository.getLocalAudioPaths(talentId)
        applyVoiceList(voices, true)
        AppLogger.info("加载 talentId=$talentId: ${voices.size} 个系统音频, ${talentVoices.size} 个本地音频")
    }

    /**
     * Runs release first, which releases each timer, then stops and removes them all. The registry
     * is empty afterwards.
     */
    public fun releaseTimers() {
        release()
        timerManager.timers.values.forEach { it.stop() }
        timerManager.timers.clear()
        AppLogger.info("清理定时器管理器资源")
    }

    public fun currentSlotId(): Int {
        // An out-of-range index or no slots yields 0.
        val slot = liveConfig.talentSlots.getOrNull(slotIndex)
        return slot?.talentId ?: 0
    }

    public fun handleEvent(event: LiveMessage) {
        if (event.content == "实时报时") {
            val cfg = liveConfig
            if (!cfg.isTellTimeVoice && !cfg.isTellTimeText) {
                scope.launch { voiceChannel.emit("实时报时功能未开启") }
                return
            }
            val now = System.currentTimeMillis()
            val elapsed = now - lastPlayTime
            // 实时报时每分钟最多触发一次
            if (elapsed < 60_000L) {
                // Integer division truncates. For example, 45,500 ms elapsed leaves 14,500 ms,
                // shown as 14 seconds.
                val remain = (60_000L - elapsed) / 1000
                scope.launch { voiceChannel.emit("实时报时冷却中，请 ${remain} 秒后再试") }
                return
            }
            lastPlayTime = now
        }
        if (event.isValid()) {
            // Events are queued only while a runner is running; otherwise they are dropped.
            segmentRunner?.takeIf { it.running }?.let { runner ->
                if (event.isValid()) runner.queue.trySend(event)
            }
        }
    }

    public fun applyVoiceList(voices: List<SegmentVariant>, updateSlot: Boolean) {
        // Local paths get ids and sequences just above the highest server sequence, so the two
        // sources never collide. For example, sequences 1–3 plus two local paths give 4 and 5;
        // with no server voices they start at 1.
        val maxSeq = voices.maxOfOrNull { it.sequence } ?: 0
        val extra = talentVoices.mapIndexed { idx, line ->
            SegmentVariant(
                id = idx + maxSeq + 1,
                sequence = idx + maxSeq + 1,
                audioId = "",
                audioSource = line,
                durationTimeSec = 0,
                audioOrigin = null,
                pendingSegmentId = 0L
            )
        }
        val merged = when (liveConfig.playMode) {
            PlayMode.ANCHOR_SEQUENTIAL, PlayMode.ANCHOR_RANDOM -> voices
            PlayMode.LOCAL_SEQUENTIAL, PlayMode.LOCAL_RANDOM -> extra
            PlayMode.MIXED_SEQUENTIAL, PlayMode.MIXED_RANDOM -> extra + voices
        }
        val order = when (liveConfig.playMode) {
            PlayMode.ANCHOR_RANDOM, PlayMode.LOCAL_RANDOM, PlayMode.MIXED_RANDOM -> PlayOrder.RANDOM
            else -> PlayOrder.SEQUENTIAL
        }
        // An empty list leaves the current playlist untouched, but playOrder below is still
        // applied.
        if (merged.isEmpty()) {
            AppLogger.warn("新的voices列表为空，跳过更新")
        } else {
            val playlist = player.playlist
            val oldSize = playlist.size
            // 只保留本地文件存在的音频
            val playable = merged.filter { variant ->
                val path = variant.audioSource
                // Blank paths are rejected before any file check.
                val exists = !path.isBlank() && File(path).exists()
                if (!exists) {
                    AppLogger.info("过滤音频 ${variant.id}：本地文件不存在 ($path)")
                }
                exists
            }
            if (playable.isEmpty()) {
                AppLogger.warn("过滤后播放列表为空（原始${merged.size}个），跳过更新以避免中断当前播放")
            } else {
                playlist.clear()
                playlist.addAll(playable)
                AppLogger.info("更新主要播放列表: 从 $oldSize 个更新到 ${playable.size} 个文件")
                if (updateSlot) {
                    // The new position is the smallest sequence in the filtered list.
                    val firstSequence = playlist.map { it.sequence }.distinct().sorted().firstOrNull()
                    player.currentSequence = firstSequence ?: 1
                }
                player.onPlaylistUpdated()
            }
        }
        player.playOrder = order
        AppLogger.info("LiveSessionManager: 应用播放模式 ${liveConfig.playMode.label}，最终列表包含 ${merged.size} 个音频")
    }

    public fun setPlaying(enabled: Boolean) {
        player.playingVoiceEnabled = enabled
        // Turning this off restores full volume so a lowered level does not stay in effect.
        if (!enabled) {
            player.playingVoiceVolume.value = 1.0f
            val holder = player.playerHolder
            if (holder.isPlaying()) {
                holder.setVolume(1.0f)
            }
        }
        playbackState.value = playbackState.value.copy(playingVoice = enabled)
    }

    public fun setVoiceEnabled(enabled: Boolean) {
        player.voiceEnabled = enabled
        // Same as setPlaying: disabling resets volume to 1.0.
        if (!enabled) {
            player.voiceVolume.value = 1.0f
            player.playerHolder.mediaPlayer?.setVolume(1.0f, 1.0f)
        }
        playbackState.value = playbackState.value.copy(playingTempVoice = enabled)
    }

    public fun playVariant(variant: SegmentVariant) {
        // Remote sources are downloaded first. If the download fails or times out, nothing is
        // played.
        if (variant.audioSource.startsWith("http")) {
            scope.launch {
                val localPath = downloadTempAudio(variant.audioSource)
                if (localPath != null) {
                    player.playSegment(variant.copy(audioSource = localPath))
                }
            }
        } else {
            player.playSegment(variant)
        }
    }

    public fun startMainLoop() {
        if (!player.enabled) {
            AppLogger.warn("播放器总开关未启用，无法开始主列表循环")
        } else {
            with(player) {
                looping = true
                AppLogger.info("开始主列表循环播放")
                // Only starts a track when nothing is playing, so the current one is not cut off.
                if (!playerHolder.isPlaying() && playlist.isNotEmpty()) {
                    playNext()
                }
            }
        }
        playbackState.value = playbackState.value.copy(looping = true)
    }

    public fun startSegmentRunner() {
        // Repeated calls do nothing until stopSegmentRunner clears the runner.
        if (segmentRunner != null) return

        val config = liveConfig
        val talentId = currentSlotId()

        val runner = SegmentRunner(
            scope,
            config,
            talentId,
            chatRepository,
            this::playVariant,
            { }
        )
        segmentRunner = runner

        if (!runner.running) {
            runner.running = true
            runner.job = scope.launch { runner.processQueue() }
        }

        configHolder = ConfigHolder(liveConfig)
    }

    public fun startRotation() {
        val slots = liveConfig.talentSlots
        // Rotation needs at least two slots and at least one with a positive duration. A current
        // slot with zero minutes stops rotation here.
        if (slots.size <= 1 || slots.isEmpty()) return

        val hasDuration = slots.any { it.durationMinutes > 0 }
        if (!hasDuration) return

        val slot = liveConfig.talentSlots.getOrNull(slotIndex) ?: return
        // For example, 15 minutes gives 900,000 ms.
        val intervalMs = slot.durationMinutes * 60_000L
        if (intervalMs <= 0L) return

        // Cancels any pending switch so only one rotation timer is ever scheduled.
        rotationJob?.cancel()
        rotationJob = scope.launch {
            delay(intervalMs)
            // Advances to the next slot and wraps around. For example, with 3 slots, index 2
            // becomes 0. The recursive startRotation then schedules the next switch using the new
            // slot's duration.
            slotIndex = (slotIndex + 1) % liveConfig.talentSlots.size
            loadTalentVoices(currentSlotId())
            startRotation()
        }

        AppLogger.info("轮播已启动，当前 slot=${slotIndex}，时长=${slot.durationMinutes}min")
    }

    public fun release() {
        // Stats are logged only once per session start, then the start time is reset.
        if (sessionStartTime > 0) {
            val elapsed = (System.currentTimeMillis() - sessionStartTime) / 1000
            AppLogger.debug(
                "直播会话停止 | 时长 ${elapsed}s | 完整播放 ${player.completedCount} 条 " +
                        "| 断链 ${player.interruptCount} 次 | onError ${player.errorCount} 次 " +
                        "| 文件损坏 ${player.corruptSkipCount} 次"
            )
            sessionStartTime = 0
        }
        rotationJob?.cancel()
        rotationJob = null

        stopSegmentRunner()

        timerManager.timers.values.forEach { it.release() }
        AppLogger.info("停止所有定时器")

        player.stop()

        // The pending timeout callback is removed before pending work is cancelled, so it cannot
        // fire after release.
        player.timeoutTask?.let { player.handler.removeCallbacks(it) }
        player.timeoutTask = null
        player.cancelPending()
        // Stop, reset and release share one try block. On failure the error is logged and the
        // reference is still cleared below.
        player.playerHolder.mediaPlayer?.let {
            try {
                it.stop(); it.reset(); it.release()
            } catch (e: Exception) {
                AppLogger.error("释放MediaPlayer失败", emptyArray(), e)
            }
        }
        player.playerHolder.mediaPlayer = null
        AppLogger.info("LivePlayer 资源已释放")

        playbackState.value = playbackState.value.copy(enabled = false)
    }

    public fun stopSegmentRunner() {
        segmentRunner?.takeIf { it.running }?.apply {
            running = false
            job?.cancel()
            job = null
            // 丢弃队列中尚未处理的消息
            while (!queue.isEmpty) {
                queue.tryReceive()
            }
        }
        segmentRunner = null
        configHolder?.lastUpdate = 0
        configHolder?.lastPlay = 0
        configHolder = null
    }

    init {
        val voiceStateFlow = voiceState.asStateFlow()
        scope.launch { loadTalentVoices(currentSlotId()) }
        timerManager.register(LiveDurationTimer(scope) { startMainLoop() })
        // The flow timer is registered only for these two platform values.
        if (liveConfig.platform == "kuaishou_common" || liveConfig.platform == "douyin_live_ordinary_version") {
            timerManager.register(LiveFlowTimer(scope, voiceStateFlow) { startSegmentRunner() })
        }
        val guideScript = liveConfig.talentSlots.getOrNull(slotIndex)?.talent?.script ?: talentVoices
        guideTimer = LiveGuideTimer(
            scope = scope,
            onStartRotation = { startRotation() },
            guideVoices = guideScript,
            setPlaying = ::setPlaying
        ).also { timerManager.register(it) }

        timerManager.register(LiveTellTimer(scope, { startRotation() }, { stopSegmentRunner() }))
        timerManager.register(LiveFoilTimer(scope, { startRotation() }, { release() }))
        // The sync timer is bound to the slot id current at construction.
        if (liveConfig.talentSlots.isNotEmpty()) {
            voiceSyncTimer = VoiceSyncTimer(scope, currentSlotId(), syncSegmentVariantsUseCase, talentRepository, ::setVoiceEnabled)
                .also { timerManager.register(it) }
        }

        setPlaying(true)
        setVoiceEnabled(true)

        // Every incoming chat message goes through handleEvent.
        scope.launch { chatRepository.messages.collect { handleEvent(it) } }
        scope.launch { talentLabel = talentRepository.getTalentName(currentSlotId()) }
    }
}
