/*
 * Builds and drives a floating live-room panel added through the window manager: createPanel
 * inflates the layout, wires dragging, buttons and seek bars to the view model, and starts two
 * collectors in the supplied scope. One collector scrolls the message list to position 0 when
 * messages arrive; the other mirrors each UI state into button labels, the duration text, the
 * message list and the speaker wave animation. The panel switches between a control view and a
 * config view, whose five rows are rebound from the current state each time it opens and send
 * edits back as numbered config items. createPanel must run first, because togglePanel and the row
 * binding read the binding it sets.
 */
package app.live

import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ErrorHolder
import app.core.ViewBinder
import app.databinding.LiveRoomBinding
import app.floating.FloatingDragListener
import app.floating.FloatingUiState
import app.floating.FloatingViewModel
import app.voice.LiveMessage
import com.gartavo.ealive.R
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import com.gartavo.ealive.feature.floating.window.components.AudioWaveView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the views of one panel instance; the coroutine scope is supplied by the caller and is not
 * cancelled by destroy.
 */
class FloatingPanelController(
    val service: FloatingWindowService,
    private val windowManager: WindowManager,
    private val errorHolder: ErrorHolder,
    @JvmField val viewModel: FloatingViewModel,
    private val scope: CoroutineScope,
) {

    /**
     * Assigned only in createPanel; touching it earlier throws because it is lateinit.
     */
    lateinit var binding: LiveRoomBinding
    private var dragger: FloatingDragListener? = null
    private lateinit var messageAdapter: MessageAdapter
    private var panelState: FloatingViewModel? = null
    // The live page shown in the panel's web container.
    private var pageHost: LiveViewModel? = null

    private lateinit var micWaveView: AudioWaveView
    private lateinit var speakerWaveView: AudioWaveView
    // The speaker wave's animator, and whether it runs the moving wave (true) or eases to rest.
    private var speakerAnimator: ValueAnimator? = null
    private var speakerWaving = false

    fun createPanel(layoutParams: WindowManager.LayoutParams) {
        binding = LiveRoomBinding.inflate(LayoutInflater.from(service), null, false)
        // The drag listener moves the root view by updating these layout params, and a tap on it
        // opens or closes the config panel.
        dragger = FloatingDragListener(windowManager, binding.root, layoutParams, true, onClickAction = { togglePanel() })

        // The adapter starts from a copy of the current state's list, so later state lists replace
        // it through submitList rather than sharing it.
        messageAdapter = MessageAdapter(ArrayList<LiveMessage>(viewModel.uiStateFlow.value.messageList))
        // With reverseLayout, position 0 is drawn at the bottom, so scrollToPosition(0) in the
        // messages collector brings the bottom end into view.
        val layoutManager = LinearLayoutManager(service).apply {
            reverseLayout = true
            stackFromEnd = true
        }
        binding.messageList.setLayoutManager(layoutManager)
        binding.messageList.setAdapter(messageAdapter)

        micWaveView = binding.micWave
        speakerWaveView = binding.speakerWave

        // Only the title bar drags the window; the other controls get their own click listeners
        // below.
        binding.titleBar.setOnTouchListener(dragger)
        // The live page is built on the same binding and scope and is released in destroy.
        pageHost = LiveViewModel(service, binding, viewModel, scope)

        binding.btnPlay.setOnClickListener { viewModel.togglePlay() }
        binding.btnRefresh.setOnClickListener { viewModel.refreshConfig() }
        binding.btnSettings.setOnClickListener { viewModel.openSettings() }
        binding.btnClose.setOnClickListener { viewModel.closeWindow() }
        binding.titleText.setOnClickListener { togglePanel() }
        binding.btnLogs.setOnClickListener { viewModel.toggleLogs() }
        binding.btnReset.setOnClickListener { viewModel.resetSession() }
        binding.btnTellTime.setOnClickListener { viewModel.tellTimeNow() }
        binding.btnAnchor.setOnClickListener { viewModel.selectRole(10) }
        binding.btnPanelToggle.setOnClickListener { togglePanel() }
        binding.roleSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags switch the role; progress 51 gives 0.51 and role 10, while progress
            // 50 gives 0.5 and role 11.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { if (fromUser) viewModel.switchRole(if (progress / 100f > 0.5f) 10 else 11) }
            override fun onStartTrackingTouch(s: SeekBar?) {}
            override fun onStopTrackingTouch(s: SeekBar?) {}
        })
        binding.btnInputChannel.setOnClickListener { viewModel.toggleInputChannel() }
        binding.inputChannelSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Same split as the role bar: progress above half of 100 picks 10, otherwise 11, and
            // programmatic changes are ignored.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { if (fromUser) viewModel.switchInputChannel(if (progress / 100f > 0.5f) 10 else 11) }
            override fun onStartTrackingTouch(s: SeekBar?) {}
            override fun onStopTrackingTouch(s: SeekBar?) {}
        })
        binding.btnAutoReply.setOnClickListener { viewModel.toggleAutoReply() }
        // Speed and volume bars share one listener class, told apart by index 0 and 1.
        binding.speedSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        binding.volumeSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))

        // Both collectors run concurrently in the caller's scope until it is cancelled.
        scope.launch {
            // The state holds each message before it is emitted; the state's collector lists it.
            viewModel.messages.collect {
                // A list with zero or one item is not scrolled.
                if (messageAdapter.getData().size > 1) binding.messageList.scrollToPosition(0)
            }
        }

        scope.launch {
            viewModel.uiStateFlow.collect { state ->
                binding.btnPanelToggle.setText(if (binding.configPanel.root.visibility == View.VISIBLE) "控制面板" else "功能配置")
                binding.btnInputChannel.setText(if (state.txtInputChannel == 10) "当前:主播文字" else "当前:助播文字")
                binding.btnAutoReply.setText(if (state.isAutoMode) "自动回复:开" else "自动回复:关")
                binding.durationText.setText(state.durationText)
                // The list follows the state, so a reset's cleared list empties the panel too.
                if (messageAdapter.getData() != state.messageList) messageAdapter.submitList(state.messageList)
                // The speaker wave moves while the session plays a segment and eases to rest when it
                // stops.
                val playing = state.sessionState.isEnabled && state.sessionState.playingVoice != null
                // The animator is replaced only when the playing flag flips, so repeated states
                // with the same flag leave the running animation alone.
                if (playing != speakerWaving) {
                    speakerWaving = playing
                    // The old animator is cancelled first so two animators never drive the same
                    // wave view.
                    speakerAnimator?.cancel()
                    // Playing runs 0 to 1 repeating without end; stopping runs once from 1 to 0,
                    // so the wave settles instead of freezing mid-cycle.
                    speakerAnimator = (if (playing) ValueAnimator.ofFloat(0f, 1f).apply { repeatCount = ValueAnimator.INFINITE } else ValueAnimator.ofFloat(1f, 0f)).apply {
                        addUpdateListener(WaveAnimatorListener(speakerWaveView, if (playing) 1 else 0))
                        start()
                    }
                }
            }
        }
    }

    /**
     * Opening the config view also hides the web container; closing it shows only the control
     * panel and leaves the web container hidden.
     */
    fun togglePanel() {
        if (binding.configPanel.root.visibility == View.VISIBLE) {
            binding.configPanel.root.setVisibility(View.GONE)
            binding.controlPanel.setVisibility(View.VISIBLE)
            binding.btnPanelToggle.setText("功能配置")
        } else {
            binding.controlPanel.setVisibility(View.GONE)
            binding.webContainer.setVisibility(View.GONE)
            binding.configPanel.root.setVisibility(View.VISIBLE)
            binding.btnPanelToggle.setText("控制面板")
            // The rows are rebound from the latest state on every open, so values edited elsewhere
            // show up here.
            updatePanelUi(viewModel.uiStateFlow.value)
        }
    }

    /**
     * With no config in the state nothing is bound and the rows keep their previous values and
     * listeners.
     */
    private fun updatePanelUi(state: FloatingUiState) {
        val panel = binding.configPanel
        val config: LiveConfig = state.config ?: return
        panel.btnBack.setOnClickListener { togglePanel() }
        // Each row uses three consecutive item numbers, voice then text then interval: row one 0
        // to 2, row two 3 to 5, up to 12 to 14 for the last row, and each lambda captures the
        // config seen at this binding.
        bindToggleRow(panel.constraintLayout3, "场控发送", config.isGuideVoice, config.isGuideText, config.guideInterval, { value -> viewModel.updateConfigItem(0, value, config) }, { value -> viewModel.updateConfigItem(1, value, config) }, { value -> viewModel.updateConfigItem(2, value, config) })
        bindToggleRow(panel.constraintLayout4, "智能回复", config.isReplyVoice, config.isReplyText, config.replyInterval, { value -> viewModel.updateConfigItem(3, value, config) }, { value -> viewModel.updateConfigItem(4, value, config) }, { value -> viewModel.updateConfigItem(5, value, config) })
        bindToggleRow(panel.constraintLayout5, "欢迎回复", config.isGreetVoice, config.isGreetText, config.greetInterval, { value -> viewModel.updateConfigItem(6, value, config) }, { value -> viewModel.updateConfigItem(7, value, config) }, { value -> viewModel.updateConfigItem(8, value, config) })
        bindToggleRow(panel.constraintLayout6, "定点报时", config.isTellTimeVoice, config.isTellTimeText, config.tellTimeInterval, { value -> viewModel.updateConfigItem(9, value, config) }, { value -> viewModel.updateConfigItem(10, value, config) }, { value -> viewModel.updateConfigItem(11, value, config) })
        bindToggleRow(panel.interjectRow, "实时插话", config.isFoilVoice, config.isFoilText, config.foilInterval, { value -> viewModel.updateConfigItem(12, value, config) }, { value -> viewModel.updateConfigItem(13, value, config) }, { value -> viewModel.updateConfigItem(14, value, config) })
    }

    /**
     * Listeners are detached before the values are set and attached after, so filling the row from
     * state never echoes back as user edits.
     */
    private fun bindToggleRow(
        row: ViewBinder,
        label: String,
        voice: Boolean,
        text: Boolean,
        interval: Int,
        onVoice: (Boolean) -> Unit,
        onText: (Boolean) -> Unit,
        onInterval: (Int) -> Unit,
    ) {
        (row.first as TextView).setText(label)
        val voiceSwitch = row.lock as CompoundButton
        val textSwitch = row.extras as CompoundButton
        val intervalField = row.factory as EditText
        voiceSwitch.setOnCheckedChangeListener(null)
        textSwitch.setOnCheckedChangeListener(null)
        // The previous watcher is kept in a tag so that rebinding the row can detach it.
        intervalField.removeTextChangedListener(intervalField.getTag(R.id.panel_item) as? TextWatcher)
        voiceSwitch.setChecked(voice)
        textSwitch.setChecked(text)
        intervalField.setText(interval.toString())
        voiceSwitch.setOnCheckedChangeListener { _, checked -> onVoice(checked) }
        textSwitch.setOnCheckedChangeListener { _, checked -> onText(checked) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text falls back to the bound interval, so clearing a field
                // holding 30 sends 30 again.
                onInterval(s?.toString()?.toIntOrNull() ?: interval)
            }
        }
        // The watcher is stored before being added so the next bind of this field can find and
        // remove it.
        intervalField.setTag(R.id.panel_item, watcher)
        intervalField.addTextChangedListener(watcher)
    }

    /** Releases the live page when the window goes away. */
    fun destroy() {
        // Cancelling stops an endless wave animator from outliving the window.
        speakerAnimator?.cancel()
        pageHost?.destroy()
        pageHost = null
    }
}
