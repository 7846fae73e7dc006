/*
 * Coordinates a live audio session around one player, an AI reply handler and a registry of
 * timers. start launches talent activation and then starts the player loop, the AI handler, every
 * registered timer and slot rotation. stop pauses these. release also writes session statistics to
 * the log and tears down the MediaPlayer. applyVoiceList merges system variants and local audio
 * files according to the play mode and writes them into the player's playlist. Session flags live
 * in playbackState, and events go out on voiceChannel. Construction already launches coroutines in
 * scope and registers the timers.
 */
package live.session

import app.audio2.ChatRepository
import app.navigation.decorators.DecoratorLambda
import app.audio2.TalentRepository
import app.live.timer.LiveDurationTimer
import app.live.timer.LiveFlowTimer
import app.live.timer.LiveFoilTimer
import app.live.timer.LiveGuideTimer
import app.live.timer.LiveTellTimer
import app.live.timer.TimerRegistry
import app.live.timer.VoiceSyncTimer
import app.logging.AppLogger
import app.sync.SyncContext
import app.voice.LiveMessage
import app.voice.PlayMode
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.core.model.SegmentVariant
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * liveConfig is a var and is read again at each use, so a replaced config affects later calls such
 * as currentSlotId and applyVoiceList, but not timers already built in init.
 */
public class LiveSessionManager(
    @JvmField val player: AudioPlayer,
    val scope: CoroutineScope,
    val chatRepository: ChatRepository,
    val talentRepository: TalentRepository,
    val syncSegmentVariantsUseCase: SyncContext,
    var liveConfig: LiveConfig
) {
    /**
     * Holds every timer registered in init. start, stop, release and releaseTimers iterate it, and
     * only releaseTimers empties it.
     */
    val timerManager = TimerRegistry()
    /**
     * Always updated through copy, so each method changes its own flags without touching the
     * others.
     */
    @JvmField val playbackState = MutableStateFlow(LiveSessionState())
    /**
     * Starts at the construction time and is handed to LiveFlowTimer only as a read-only flow.
     */
    val voiceState = MutableStateFlow(TimerState(System.currentTimeMillis()))
    /**
     * extraBufferCapacity 5 lets emit return without suspending while up to five events wait for
     * slow collectors.
     */
    val voiceChannel = MutableSharedFlow<SessionEvent>(extraBufferCapacity = 5)
    val switchChannel = MutableSharedFlow<SessionCommand>(extraBufferCapacity = 5)

    public val playbackFlow = playbackState.asStateFlow()
    public val voiceFlow = voiceChannel.asSharedFlow()
    public val commands = switchChannel.asSharedFlow()

    /**
     * Index into liveConfig.talentSlots. An out-of-range value makes currentSlotId return 0 and
     * startRotation return early.
     */
    var slotIndex = 0
    var talentLabel = ""
    /**
     * Filled by loadTalentVoices and read by applyVoiceList, so local files join the playlist only
     * after a load.
     */
    private var localAudioPaths = emptyList<String>()

    var guideTimer: LiveGuideTimer? = null
    /**
     * At most one rotation job is kept, because startRotation cancels the previous one first.
     */
    private var rotationJob: Job? = null
    var voiceSyncTimer: VoiceSyncTimer? = null

    /**
     * Non-null means a runner was started. startSegmentRunner returns early while it is set, and
     * stopSegmentRunner clears it.
     */
    var segmentRunner: AiInteractionHandler? = null
    var configHolder: MessageFilter? = null
    /**
     * Time of the last accepted real-time clock request. Starting at 0 lets the first request pass
     * the cooldown.
     */
    private var lastPlayTime = 0L

    /**
     * 0 means no running session. release logs statistics only when it is set and then resets it,
     * so each start is logged once.
     */
    private var sessionStartTime = 0L

    // 下载远程临时音频，超过 5 秒或失败时返回 null
    internal suspend fun downloadTempAudio(url: String): String? {
        return try {
            withTimeout(5000L) { TempAudioLoader(this@LiveSessionManager, url).load() }
        } catch (e: TimeoutCancellationException) {
            AppLogger.warn("临时音频下载超时（>5s），跳过: $url")
            null
        } catch (e: Exception) {
            AppLogger.error("临时音频下载失败，跳过: $url", emptyArray(), e)
            null
        }
    }

    /**
     * Passing true makes applyVoiceList also move the current variant to the lowest sequence of
     * the new list.
     */
    suspend fun loadTalentVoices(talentId: Int) {
        val voices = talentRepository.getSegmentVariants(talentId)
        localAudioPaths = talentRepository.getLocalAudioPaths(talentId)
        applyVoiceList(voices, true)
        AppLogger.info("加载 talentId=$talentId: ${voices.size} 个系统音频, ${localAudioPaths.size} 个本地音频")
    }

    public fun releaseTimers() {
        // release already releases each timer. The stop and clear below leave the registry empty,
        // so a later start runs no timers.
        release()
        timerManager.timers.values.forEach { it.stop() }
        timerManager.timers.clear()
        AppLogger.info("清理定时器管理器资源")
    }

    public fun currentSlotId(): Int {
        val slot = liveConfig.talentSlots.getOrNull(slotIndex)
        // Returns 0 when slotIndex is outside the slot list.
        return slot?.talentId ?: 0
    }

    public fun handleEvent(event: LiveMessage) {
        // Only this content is gated. It is dropped with a notice when both clock options are off
        // or when the cooldown is running. Other messages go straight to the validity check.
        if (event.content == "实时报时") {
            val cfg = liveConfig
            if (!cfg.isTellTimeVoice && !cfg.isTellTimeText) {
                scope.launch { FixedTimeDisabledNotice(this@LiveSessionManager).send() }
                return
            }
            val now = System.currentTimeMillis()
            val elapsed = now - lastPlayTime
            // 实时报时每分钟最多触发一次
            if (elapsed < 60_000L) {
                // Integer seconds left, rounded down. Example: elapsed 45_500 ms gives (60_000 -
                // 45_500) / 1000 = 14.
                val remain = (60_000L - elapsed) / 1000
                scope.launch { RealtimeCooldownNotice(this@LiveSessionManager, remain).send() }
                return
            }
            lastPlayTime = now
        }
        if (event.isValid()) {
            // Events reach the runner only while it is processing. trySend does not suspend, and
            // its result is not checked.
            segmentRunner?.takeIf { it.isProcessing }?.let { runner ->
                if (event.isValid()) runner.channel.trySend(event)
            }
        }
    }

    public fun applyVoiceList(voices: List<SegmentVariant>, updateSlot: Boolean) {
        // Local files are numbered after the highest system sequence so their ids never overlap.
        // Example: a max sequence of 7 and two paths give 8 and 9, and an empty voices list gives
        // 1 and 2.
        val maxSeq = voices.maxOfOrNull { it.sequence } ?: 0
        val extra = localAudioPaths.mapIndexed { idx, line ->
            SegmentVariant(
                id = idx + maxSeq + 1,
                sequence = idx + maxSeq + 1,
                content = "",
                audioSource = line,
                goodsIndex = 0
            )
        }
        // Mixed modes place local files ahead of system ones.
        val merged = when (liveConfig.playMode) {
            PlayMode.ANCHOR_SEQUENTIAL, PlayMode.ANCHOR_RANDOM -> voices
            PlayMode.LOCAL_SEQUENTIAL, PlayMode.LOCAL_RANDOM -> extra
            PlayMode.MIXED_SEQUENTIAL, PlayMode.MIXED_RANDOM -> extra + voices
        }
        val order = when (liveConfig.playMode) {
            PlayMode.ANCHOR_RANDOM, PlayMode.LOCAL_RANDOM, PlayMode.MIXED_RANDOM -> PlayOrder.RANDOM
            else -> PlayOrder.SEQUENTIAL
        }
        // An empty merge leaves the playlist as it is, though the play order below is still
        // applied.
        if (merged.isEmpty()) {
            AppLogger.warn("新的voices列表为空，跳过更新")
        } else {
            val playlist = player.playlist
            val oldSize = playlist.size
            // 只保留本地文件存在的音频
            val playable = merged.filter { variant ->
                val path = variant.audioSource
                // Blank paths are rejected before the filesystem is asked.
                val exists = !path.isBlank() && File(path).exists()
                if (!exists) {
                    AppLogger.info("过滤音频 ${variant.id}：本地文件不存在 ($path)")
                }
                exists
            }
            if (playable.isEmpty()) {
                AppLogger.warn("过滤后播放列表为空（原始${merged.size}个），跳过更新以避免中断当前播放")
            } else {
                // The list is replaced only with a non-empty result, so this method never leaves
                // the player with an empty playlist.
                playlist.clear()
                playlist.addAll(playable)
                AppLogger.info("更新主要播放列表: 从 $oldSize 个更新到 ${playable.size} 个文件")
                if (updateSlot) {
                    // Lowest sequence in the new list. Example: sequences [5, 3, 3, 8] give 3.
                    val firstSequence = playlist.map { it.sequence }.distinct().sorted().firstOrNull()
                    player.currentVariantId = firstSequence ?: 1
                }
                // Called after the contents and current id are set, so the player sees the final
                // state.
                player.onPlaylistUpdated()
            }
        }
        // The order is applied even when the list was left unchanged.
        player.playMode = order
        AppLogger.info("LiveSessionManager: 应用播放模式 ${liveConfig.playMode.label}，最终列表包含 ${merged.size} 个音频")
    }

    public fun setPlaying(enabled: Boolean) {
        // Toggles random speed on the player and mirrors the flag as isRandomSpeed.
        player.randomSpeed = enabled
        // Turning this off restores normal speed so a varied speed does not stay in effect.
        if (!enabled) {
            player.speed.value = 1.0f
            val holder = player.playerHolder
            // The running holder is changed only while it plays. Otherwise only the speed value is
            // reset.
            if (holder.isPlaying()) {
                holder.setSpeed(1.0f)
            }
        }
        playbackState.value = playbackState.value.copy(isRandomSpeed = enabled)
    }

    public fun setVoiceEnabled(enabled: Boolean) {
        // Same pattern as setPlaying, for random volume. A null mediaPlayer skips the direct
        // reset.
        player.randomVolume = enabled
        if (!enabled) {
            player.volume.value = 1.0f
            player.playerHolder.mediaPlayer?.setVolume(1.0f, 1.0f)
        }
        playbackState.value = playbackState.value.copy(isRandomVolume = enabled)
    }

    public fun playSegment(variant: SegmentVariant) {
        // Remote sources are downloaded in a coroutine and queued only if the download returns a
        // path. A remote segment can therefore land after local segments queued later.
        if (variant.audioSource.startsWith("http")) {
            scope.launch {
                val localPath = downloadTempAudio(variant.audioSource)
                if (localPath != null) {
                    player.queueTemporary(variant.copy(audioSource = localPath))
                }
            }
        } else {
            player.queueTemporary(variant)
        }
    }

    public fun startMainLoop() {
        if (!player.enabled) {
            AppLogger.warn("播放器总开关未启用，无法开始主列表循环")
        } else {
            with(player) {
                looping = true
                AppLogger.info("开始主列表循环播放")
                // playNext runs only when nothing plays and the list has items, so a running track
                // is not cut off.
                if (!playerHolder.isPlaying() && playlist.isNotEmpty()) {
                    playNext()
                }
            }
        }
        playbackState.value = playbackState.value.copy(isLooping = true)
    }

    public fun startSegmentRunner() {
        if (segmentRunner != null) return

        val config = liveConfig
        val talentId = currentSlotId()

        // The runner takes the config and the current slot's talent at this moment. Replies go
        // through DecoratorLambda with a null audio turned into an empty string, and failures go
        // to onAiError.
        val runner = AiInteractionHandler(
            scope,
            config,
            talentId,
            chatRepository,
            { message, reply, audio -> DecoratorLambda(this, DecoratorLambda.KIND_REPLY)(message, reply, audio.orEmpty()) },
            this::onAiError
        )
        segmentRunner = runner

        if (!runner.isProcessing) {
            runner.isProcessing = true
            // The job is stored on the runner so stopSegmentRunner can cancel it.
            runner.aiJob = runner.launchDispatch(scope)
        }

        // A fresh filter is built from the config current at this call.
        configHolder = MessageFilter(liveConfig)
    }

    public fun startRotation() {
        val slots = liveConfig.talentSlots
        // Rotation needs at least two slots, at least one of them with a positive duration.
        if (slots.size <= 1 || slots.isEmpty()) return

        val hasDuration = slots.any { it.durationMinutes > 0 }
        if (!hasDuration) return

        val slot = liveConfig.talentSlots.getOrNull(slotIndex) ?: return
        // Uses the current slot's duration. Example: 15 minutes gives 900_000 ms.
        val intervalMs = slot.durationMinutes * 60_000L
        if (intervalMs <= 0L) return

        // Cancelling first means a repeated call never runs two rotations.
        rotationJob?.cancel()
        rotationJob = scope.launch {
            // Waits, then switches to the next slot (wrapping around) with its voices, timers and
            // page state; the job then schedules the next switch using the new slot's duration.
            TalentRotationJob(intervalMs, this@LiveSessionManager).run()
        }

        AppLogger.info("轮播已启动，当前 slot=${slotIndex}，时长=${slot.durationMinutes}min")
    }

    public fun release() {
        if (sessionStartTime > 0) {
            // Whole seconds since start, rounded down.
            val elapsed = (System.currentTimeMillis() - sessionStartTime) / 1000
            AppLogger.debug(
                "直播会话停止 | 时长 ${elapsed}s | 完整播放 ${player.completedCount} 条 " +
                        "| 断链 ${player.interruptCount} 次 | onError ${player.errorCount} 次 " +
                        "| 文件损坏 ${player.corruptSkipCount} 次"
            )
            sessionStartTime = 0
        }
        // Teardown order is rotation, AI runner, timers, player, timeout callback, then
        // MediaPlayer, with the state flag written last.
        rotationJob?.cancel()
        rotationJob = null

        stopSegmentRunner()

        timerManager.timers.values.forEach { it.release() }
        AppLogger.info("停止所有定时器")

        player.stop()

        // The pending timeout runnable is removed from the handler so it cannot run after this
        // point.
        player.timeoutTask?.let { player.handler.removeCallbacks(it) }
        player.timeoutTask = null
        player.cancelPending()
        // Reset and release share one try block; a stop that fails because the player is already
        // idle does not skip them. On failure the error is logged and the reference is still
        // cleared below.
        player.playerHolder.mediaPlayer?.let {
            try {
                try { it.stop() } catch (e: IllegalStateException) { }
                it.reset(); it.release()
            } catch (e: Exception) {
                AppLogger.error("释放MediaPlayer失败", emptyArray(), e)
            }
        }
        player.playerHolder.mediaPlayer = null
        AppLogger.info("LivePlayer 资源已释放")

        playbackState.value = playbackState.value.copy(isEnabled = false)
    }

    public fun stopSegmentRunner() {
        // Only a processing runner is cancelled and drained, but the reference is dropped in every
        // case.
        segmentRunner?.takeIf { it.isProcessing }?.apply {
            isProcessing = false
            aiJob?.cancel()
            aiJob = null
            // 丢弃队列中尚未处理的消息
            while (!channel.isEmpty) {
                channel.tryReceive()
            }
        }
        segmentRunner = null
        // The filter's counters are zeroed before it is dropped.
        configHolder?.lastUpdate = 0
        configHolder?.lastPlay = 0
        configHolder = null
    }

    /** Text of the segment now playing; the interjection timer asks the AI about it. */
    @JvmField
    var foilText = ""

    /** Notices for the panel's message list (timers, rotation, AI replies). */
    val incomingMessages: Flow<LiveMessage> = voiceFlow.mapNotNull { event ->
        when (event) {
            is MessageAdded -> LiveMessage.create(System.currentTimeMillis(), "", event.text)
            is TalentSwitched -> LiveMessage.create(
                System.currentTimeMillis(), "", "切换模型 → ${event.talentName}（${event.slotIndex + 1}/${event.totalSlots}）"
            )
            else -> null
        }
    }

    /**
     * Starts the session: activates the current talent, starts the player loop, the AI reply
     * queue, every registered timer and the talent rotation.
     */
    fun start() {
        // With no slots there is no talent to activate, so nothing is started and sessionStartTime
        // stays 0.
        if (liveConfig.talentSlots.isEmpty()) {
            AppLogger.error("LiveConfig 无效（talentSlots 为空），无法启动")
            return
        }
        sessionStartTime = System.currentTimeMillis()
        AppLogger.info("直播会话启动")
        // Activation is launched and not awaited, so the player, runner and timers start before it
        // finishes.
        scope.launch { TalentActivator(this@LiveSessionManager).run() }
        // Enables the player and starts its loop (and watchdog) when the playlist has items.
        player.start()
        startSegmentRunner()
        timerManager.timers.values.forEach { it.start() }
        AppLogger.info("定时器已启动: ${timerManager.timers.keys.toList()}")
        startRotation()
        // isLooping copies the player's own flag as it is after player.start.
        playbackState.value = playbackState.value.copy(isEnabled = true, isLooping = player.looping)
    }

    /** Pauses the session: timers, rotation, AI queue and player stop; [start] resumes it. */
    fun stop() {
        // Unlike release, this keeps the MediaPlayer, stops timers instead of releasing them and
        // writes no statistics.
        rotationJob?.cancel()
        rotationJob = null
        stopSegmentRunner()
        timerManager.timers.values.forEach { it.stop() }
        player.stop()
        playbackState.value = playbackState.value.copy(isEnabled = false, isLooping = false)
        AppLogger.info("直播会话停止")
    }

    suspend fun publishDuration(duration: String) {
        // May suspend once the five-event buffer is full and collectors lag.
        voiceChannel.emit(DurationUpdated(duration))
    }

    /** Has the page click the explanation card of the segment now playing. */
    fun clickExplanationCard(variant: SegmentVariant) {
        scope.launch { ClickExplanationEmitter(this@LiveSessionManager, variant).run() }
    }

    fun onAiError(message: LiveMessage?, error: String) {
        // Only logs. The message may be null, in which case the log shows null.
        AppLogger.warn("$error | ${message?.content}")
    }

    /**
     * Placed after every property initializer, so everything this block reads is already set.
     */
    init {
        val voiceStateFlow = voiceState.asStateFlow()
        scope.launch { PlayerInitializer(this@LiveSessionManager).run() }
        timerManager.register(LiveDurationTimer(scope, SessionEventHandler(this, 0)))
        // LiveFlowTimer is registered only for these two platform values.
        if (liveConfig.platform == "kuaishou_common" || liveConfig.platform == "douyin_live_ordinary_version") {
            timerManager.register(LiveFlowTimer(scope, voiceStateFlow, SessionSupplier(this, 1)))
        }
        // Guide lines are taken once from the slot at slotIndex when the object is built.
        val guideScript = liveConfig.talentSlots.getOrNull(slotIndex)?.talent?.guide ?: emptyList()
        guideTimer = LiveGuideTimer(
            scope = scope,
            intervalProvider = { SessionSupplier(this, 0)() as Long },
            messages = guideScript,
            sender = SessionEventHandler(this, 2)
        ).also { timerManager.register(it) }

        // The casts assume SessionSupplier cases 0 and 3 return Long values.
        timerManager.register(LiveTellTimer(scope, { SessionSupplier(this, 3)() as Long }, { SessionSupplier(this, 4)() }))
        timerManager.register(LiveFoilTimer(scope, SessionSupplier(this, 5), SessionSupplier(this, 6)))
        if (liveConfig.talentSlots.isNotEmpty()) {
            // Created only when a slot exists, with that slot's id fixed at construction.
            voiceSyncTimer = VoiceSyncTimer(scope, currentSlotId(), syncSegmentVariantsUseCase, talentRepository, SessionEventHandler(this, 1))
                .also { timerManager.register(it) }
        }

        // Both random options start enabled, which also writes them into playbackState.
        setPlaying(true)
        setVoiceEnabled(true)

        // talentLabel stays empty until this lookup returns.
        scope.launch { talentLabel = talentRepository.getTalentName(currentSlotId()) }
        // The player's speed and volume are mirrored into the session state.
        scope.launch { StateCollector(this@LiveSessionManager).collect() }
        scope.launch { SecondaryFlowCollector(this@LiveSessionManager).collect() }
    }
}
