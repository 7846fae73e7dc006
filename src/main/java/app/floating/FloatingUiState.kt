package app.floating

import app.voice.LiveMessage
import com.gartavo.ealive.core.model.LiveConfig
import live.session.LiveSessionState

/**
 * 悬浮窗UI状态
 */
data class FloatingUiState(
    val isBallVisible: Boolean,
    val isPanelVisible: Boolean,
    val config: LiveConfig?,
    val durationText: String,
    val messageList: List<LiveMessage>,
    val isWebViewVisible: Boolean,
    val sessionState: 
    LiveSessionState,
    val currentSlotIndex: Int,
    val totalSlots: Int,
    val currentTalentName: String,
    val isDebugMode: Boolean,
    /** Whose account sends the text replies on the page: 10 the anchor, 11 the assistant. */
    val txtInputChannel: Int = 10,
    /** Whether viewers' messages get AI replies. */
    val isAutoMode: Boolean = true,
    /** Whose voice the replies are spoken in: 10 the anchor, 11 the assistant. */
    val role: Int = 10,
)
