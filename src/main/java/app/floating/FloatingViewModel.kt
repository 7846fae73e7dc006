package app.floating

import app.data.LiveRepository
import app.logging.AppLogger
import app.voice.LiveMessage
import com.gartavo.ealive.core.model.LiveConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.session.LiveSessionManager
import live.session.LiveSessionState

/**
 * 悬浮窗MVI架构ViewModel
 * 管理悬浮窗MVI的UI状态，集成LiveSessionManager处理业务逻辑
 */
class FloatingViewModel(
    private val liveRepository: LiveRepository,
    private val sessionManager: LiveSessionManager,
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
            sessionManager.state.collect { sessionState ->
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
        
        // 启动计时器更新
        scope.launch {
            // Elapsed time counts from ViewModel creation, not from session start.
            val startTime = System.currentTimeMillis()
            while (true) {
                kotlinx.coroutines.delay(1000)
                // Seconds come from the clock rather than a tick counter, so delay drift never
                // accumulates. 3725 s formats as "01:02:05"; hours past 99 print more digits.
                val seconds = (System.currentTimeMillis() - startTime) / 1000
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
    }

    /**
     * 处理传入的消息
     */
    fun handleIncomingMessage(message: LiveMessage) {
        // 记录最近一次收到消息的时间
        val messageTime = System.currentTimeMillis()
        // Updated before any filtering, so messages that are later dropped still count as
        // activity.
        sessionManager.messageActivity.value =
    sessionManager.messageActivity.value.copy(lastMessageTime = messageTime)
        
        // 过滤消息
        val filter = sessionManager.messageFilter ?: return
        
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
        if (shouldProcess) {
            // 检查AI自动回复是否正在处理消息
            sessionManager.segmentRunner?.let { sessionHandler ->
                if (sessionHandler.isProcessing) {
                    if (message.isValid()) {
                        // trySend never suspends; if the channel cannot accept the message, the
                        // result is ignored.
                        sessionHandler.messageChannel.trySend(message)
                    }
                }
            }
        }
    }

    /**
     * 显示悬浮球并收起面板
     */
    fun clearMessages() {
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
        sessionManager.messageFilter?.let {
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
}
