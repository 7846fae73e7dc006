package app.floating

import android.os.SystemClock
import app.audio2.ConfigRepository
import app.live.command.WebCommandService
import app.live.timer.WebCommandPollTimer
import app.logging.AppLogger
import app.voice.LiveMessage
import com.gartavo.ealive.core.model.LiveConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.session.LiveSessionManager
import live.session.LiveSessionState
import live.session.PlaybackSegmentEmitter
import live.session.TalentSwitched
import live.session.TimerState

/**
 * 悬浮窗MVI架构ViewModel
 * 管理悬浮窗MVI的UI状态，集成LiveSessionManager处理业务逻辑
 */
class FloatingViewModel(
    private val liveRepository: ConfigRepository,
    @JvmField val sessionManager: LiveSessionManager,
    private val scope: CoroutineScope,
    ) {

    // UI状态
    private val _uiState = MutableStateFlow(
        FloatingUiState(
            isBallVisible = false,
            isPanelVisible = false,
            config = null,
            durationText = "00:00:00",
            messageList = emptyList(),
            isWebViewVisible = false,
            sessionState = LiveSessionState(),
            currentSlotIndex = 0,
            totalSlots = 1,
            currentTalentName = "",
            isDebugMode = false,
        )
    )
   
    // 对外暴露的只读UI状态
    val uiStateFlow = _uiState.asStateFlow()

    // 面板消息列表的逐条新增（最新在后）
    private val _messages = MutableSharedFlow<LiveMessage>(extraBufferCapacity = 64)
    val messages = _messages.asSharedFlow()

    // 网页指令：轮询服务端并把结果报回
    val webCommands = WebCommandService(liveRepository, sessionManager)

    // 本地消息事件
    private val _localMessages = MutableSharedFlow<LiveMessage>(extraBufferCapacity = 5)

    // 会话消息与本地消息合并后的消息流
    private val mergedMessages = merge(sessionManager.incomingMessages, _localMessages)

    // 初始化时开始监听会话状态
    init {
        // 启动状态监听
        scope.launch {
            // Runs for the lifetime of scope and mirrors every session state into the UI state
            // unchanged.
            sessionManager.playbackFlow.collect { sessionState ->
                _uiState.update { it.copy(
                    sessionState = 
            sessionState
            ) }
            }
        }
        
        // 启动消息监听
        scope.launch {
            // Session and local messages go through the same path; only the content is kept,
            // re-stamped with the current time.
            mergedMessages.collect { message ->
                addMessage(message.content)
            }
        }
        
        // 切换模型后更新面板上的模型信息
        scope.launch {
            sessionManager.voiceFlow.filterIsInstance<TalentSwitched>().collect { event ->
                _uiState.update {
                    it.copy(currentSlotIndex = event.slotIndex, totalSlots = event.totalSlots, currentTalentName = event.talentName)
                }
            }
        }

        // 网页指令每 5 秒轮询一次，随会话的定时器一起启停
        sessionManager.timerManager.register(WebCommandPollTimer(scope, webCommands))

        // 启动计时器更新
        scope.launch {
            // Elapsed time counts from ViewModel creation, not from session start.
            val startTime = SystemClock.elapsedRealtime()
            while (true) {
                kotlinx.coroutines.delay(1000)
                // Seconds come from the elapsed-time clock rather than a tick counter, so delay
                // drift never accumulates. 3725 s formats as "01:02:05"; hours past 99 print more
                // digits.
                val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000
                _uiState.update { currentState ->
                    currentState.copy(durationText = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60))
                }
            }
        }
    }

    // --- 消息处理 ---

    /**
     * 添加消息到列表
     */
    fun addMessage(content: String) {
        val newMessage =
    LiveMessage.create(System.currentTimeMillis(), 
    "", content)
        // Builds a new list instead of mutating the old one, so the previous state stays unchanged
        // and the StateFlow sees a different value.
        val currentState = _uiState.value
        val newList = currentState.messageList.toMutableList().apply {
            add(newMessage)
        }

        _uiState.value =
    currentState.copy(messageList = newList)
        _messages.tryEmit(newMessage)
    }

    /**
     * A viewer's message from the live page: shown in the panel, then offered to the AI reply.
     */
    fun addMessage(message: LiveMessage) {
        val shown = if (message.name.isBlank()) message.content else "${message.name}：${message.content}"
        val currentState = _uiState.value
        val entry = message.copy(content = shown)
        _uiState.value = currentState.copy(messageList = currentState.messageList + entry)
        _messages.tryEmit(entry)
        handleIncomingMessage(message)
    }

    /** Raw text the page script reports; listed in the panel in debug mode, always logged. */
    fun onScriptMessage(text: String) {
        AppLogger.debug("页面脚本: $text")
        if (_uiState.value.isDebugMode) addMessage(text)
    }

    /**
     * 处理传入的消息
     */
    fun handleIncomingMessage(message: LiveMessage) {
        // 记录最近一次收到消息的时间
        val messageTime = System.currentTimeMillis()
        // Updated before any filtering, so messages that are later dropped still count as
        // activity.
        sessionManager.voiceState.value =
    TimerState(messageTime)
        
        // 过滤消息
        val filter = sessionManager.configHolder ?: return
        
        // 检查消息有效性
        if (!message.isValid()) return
        
        // 分类消息
        val isGreeting = message.type == "action" || message.content.contains("来了") || message.content.contains("进入") || message.content.contains("欢迎")
        // A message is a greeting if its type is "action" or its text has one of the arrival
        // keywords; everything else is treated as a reply candidate.
        val category = if (isGreeting) "greet" else "voice"
        
        // 检查是否应该过滤此消息，通过时记录本次处理时间
        val currentTime = System.currentTimeMillis()
        val shouldProcess = when (category) {
            "greet" -> {
                // Passes only if the message is not blocked, a greet output is enabled, and
                // greetInterval seconds have passed. For example, greetInterval 5 needs 5000 ms
                // since lastUpdate.
                val passed = !filter.isBlocked(message) &&
                (filter.config.isGreetVoice || filter.config.isGreetText) &&
                (currentTime - filter.lastUpdate) >= filter.config.greetInterval * 1000
                if (passed) {
                    // Advanced only on a pass, so rejected messages never push the window back.
                    filter.lastUpdate = currentTime
                }
                passed
            }

            "voice" -> {
                // Same gate for replies, using replyInterval and lastPlay.
                val passed = !filter.isBlocked(message) &&
                (filter.config.isReplyVoice || filter.config.isReplyText) &&
                (currentTime - filter.lastPlay) >= filter.config.replyInterval * 1000
                if (passed) {
                    filter.lastPlay = currentTime
                }
                passed
            }

            else -> false
        }
        
        // Forwarded only while segmentRunner exists and is processing. Otherwise the message is
        // dropped, even though its interval timestamp was already advanced.
        if (shouldProcess && _uiState.value.isAutoMode) {
            // 检查AI自动回复是否正在处理消息
            sessionManager.segmentRunner?.let { sessionHandler ->
                if (sessionHandler.isProcessing) {
                    if (message.isValid()) {
                        // trySend never suspends; if the channel cannot accept the message, the
                        // result is ignored.
                        sessionHandler.channel.trySend(message)
                    }
                }
            }
        }
    }

    /**
     * 显示悬浮球并收起面板
     */
    fun closeWindow() {
        // Leaves messageList untouched; it only shows the ball and hides the panel.
        val currentState = _uiState.value
        _uiState.value =
    currentState.copy(isBallVisible = true, isPanelVisible = false)
    }

    // --- 配置更新 ---
    
    /**
     * 更新配置
     */
    fun updateConfig(config: LiveConfig) {
        // 打印接收到的配置值
        AppLogger.debug("updateFeatureConfig: guideVoice=${config.isGuideVoice} guideText=${config.isGuideText} guideInterval=${config.guideInterval}")
        
        AppLogger.debug("LiveSessionManager.updateConfig: guideVoice=${config.isGuideVoice} replyVoice=${config.isReplyVoice}")
        
        // 更新会话管理器中的配置
        sessionManager.liveConfig = config
        
        // 同时更新消息过滤器的配置
        sessionManager.configHolder?.let {
            // With no messageFilter, only liveConfig changes and filtering keeps its old
            // intervals.
            it.config = config
        }
        
        // 更新UI状态
        val currentState = _uiState.value
        _uiState.value =
    currentState.copy(config = config)
        
        // 保存配置
        scope.launch {
            // Saved asynchronously after the UI state already holds the new config; a save failure
            // does not roll it back.
            liveRepository.updateConfig(config)
        }
    }

    // --- 面板操作 ---

    /**
     * Reads the saved live config and opens the panel with the live page, where the user
     * starts the session.
     */
    suspend fun loadConfig() {
        val config = liveRepository.getLiveConfig()
        sessionManager.liveConfig = config
        _uiState.update {
            it.copy(
                config = config,
                totalSlots = config.talentSlots.size.coerceAtLeast(1),
                currentTalentName = config.talentSlots.firstOrNull()?.talent?.title.orEmpty(),
                isBallVisible = false,
                isPanelVisible = true,
                isWebViewVisible = true,
            )
        }
    }

    /** Opens the panel from the ball. */
    fun showPanel() {
        _uiState.update { it.copy(isBallVisible = false, isPanelVisible = true) }
    }

    /** Starts the session, or pauses it while it runs. */
    fun togglePlay() {
        if (sessionManager.playbackFlow.value.isEnabled) sessionManager.stop() else sessionManager.start()
    }

    /** Reloads the live page, which then gets the platform script again. */
    fun refreshConfig() {
        val config = _uiState.value.config ?: return
        scope.launch { PlaybackSegmentEmitter(sessionManager, config.platformJs.orEmpty()).run() }
    }

    /** Shows or hides the live page in the panel. */
    fun openSettings() {
        _uiState.update { it.copy(isWebViewVisible = !it.isWebViewVisible) }
    }

    /** Debug mode also lists the page script's own reports. */
    fun toggleLogs() {
        _uiState.update { it.copy(isDebugMode = !it.isDebugMode) }
    }

    /** Restarts a running session from the start, with a cleared message list. */
    fun resetSession() {
        val wasRunning = sessionManager.playbackFlow.value.isEnabled
        sessionManager.stop()
        _uiState.update { it.copy(messageList = emptyList()) }
        if (wasRunning) sessionManager.start()
    }

    /** Has the talent tell the time now (at most once a minute; needs the time report on). */
    fun tellTimeNow() {
        sessionManager.handleEvent(LiveMessage.create(System.currentTimeMillis(), "", "实时报时"))
    }

    fun selectRole(role: Int) {
        _uiState.update { it.copy(role = role) }
    }

    fun switchRole(role: Int) = selectRole(role)

    fun toggleInputChannel() {
        _uiState.update { it.copy(txtInputChannel = if (it.txtInputChannel == 10) 11 else 10) }
    }

    fun switchInputChannel(channel: Int) {
        _uiState.update { it.copy(txtInputChannel = channel) }
    }

    fun toggleAutoReply() {
        _uiState.update { it.copy(isAutoMode = !it.isAutoMode) }
    }

    /**
     * One switch or interval of the panel's config rows, numbered three per row (voice, text,
     * interval) from 0 to 14: guide, reply, greet, tell-time, interjection. [fallback] is the
     * config the row was bound with, used when none is current.
     */
    fun updateConfigItem(index: Int, value: Any, fallback: LiveConfig) {
        val base = _uiState.value.config ?: fallback
        val on = value as? Boolean ?: false
        val seconds = value as? Int ?: 0
        updateConfig(
            when (index) {
                0 -> base.copy(isGuideVoice = on)
                1 -> base.copy(isGuideText = on)
                2 -> base.copy(guideInterval = seconds)
                3 -> base.copy(isReplyVoice = on)
                4 -> base.copy(isReplyText = on)
                5 -> base.copy(replyInterval = seconds)
                6 -> base.copy(isGreetVoice = on)
                7 -> base.copy(isGreetText = on)
                8 -> base.copy(greetInterval = seconds)
                9 -> base.copy(isTellTimeVoice = on)
                10 -> base.copy(isTellTimeText = on)
                11 -> base.copy(tellTimeInterval = seconds)
                12 -> base.copy(isFoilVoice = on)
                13 -> base.copy(isFoilText = on)
                else -> base.copy(foilInterval = seconds)
            }
        )
    }
}
