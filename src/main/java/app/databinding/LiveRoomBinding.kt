package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewBinder
import com.gartavo.ealive.R
import com.gartavo.ealive.feature.floating.window.components.AudioWaveView

/** View binding of layout/live_room.xml, the floating live panel. */
class LiveRoomBinding private constructor(
    val root: LinearLayout,
    val titleBar: LinearLayout,
    val titleText: TextView,
    val btnPanelToggle: Button,
    val btnClose: Button,
    val progressBar: ProgressBar,
    val webContainer: FrameLayout,
    val controlPanel: LinearLayout,
    val btnPlay: Button,
    val btnRefresh: Button,
    val btnSettings: Button,
    val btnLogs: Button,
    val btnReset: Button,
    val btnAnchor: Button,
    val roleSeekBar: SeekBar,
    val btnInputChannel: Button,
    val inputChannelSeekBar: SeekBar,
    val micWave: AudioWaveView,
    val btnAutoReply: Button,
    val speakerWave: AudioWaveView,
    val messageList: RecyclerView,
    val configPanel: LiveConfigPanelBinding,
    val btnTellTime: Button,
    val speedSeekBar: SeekBar,
    val volumeSeekBar: SeekBar,
    val durationText: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LiveRoomBinding {
            val root = inflater.inflate(R.layout.live_room, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View): LiveRoomBinding = LiveRoomBinding(
            root as LinearLayout,
            root.view<LinearLayout>(R.id.title_bar),
            root.view<TextView>(R.id.title_text),
            root.view<Button>(R.id.btn_panel_toggle),
            root.view<Button>(R.id.btn_close),
            root.view<ProgressBar>(R.id.progress_bar),
            root.view<FrameLayout>(R.id.web_container),
            root.view<LinearLayout>(R.id.control_panel),
            root.view<Button>(R.id.btn_play),
            root.view<Button>(R.id.btn_refresh),
            root.view<Button>(R.id.btn_settings),
            root.view<Button>(R.id.btn_logs),
            root.view<Button>(R.id.btn_reset),
            root.view<Button>(R.id.btn_anchor),
            root.view<SeekBar>(R.id.role_seek_bar),
            root.view<Button>(R.id.btn_input_channel),
            root.view<SeekBar>(R.id.input_channel_seek_bar),
            root.view<AudioWaveView>(R.id.mic_wave),
            root.view<Button>(R.id.btn_auto_reply),
            root.view<AudioWaveView>(R.id.speaker_wave),
            root.view<RecyclerView>(R.id.message_list),
            LiveConfigPanelBinding.bind(root.view<View>(R.id.config_panel)),
            root.view<Button>(R.id.btn_tell_time),
            root.view<SeekBar>(R.id.speed_seek_bar),
            root.view<SeekBar>(R.id.volume_seek_bar),
            root.view<TextView>(R.id.duration_text),
        )
    }
}

/** View binding of layout/live_config_panel.xml; each row is a layout/floating_toggle_row.xml. */
class LiveConfigPanelBinding private constructor(
    val root: LinearLayout,
    val btnBack: Button,
    val constraintLayout3: ViewBinder,
    val constraintLayout4: ViewBinder,
    val constraintLayout5: ViewBinder,
    val constraintLayout6: ViewBinder,
    val interjectRow: ViewBinder,
) {
    companion object {
        fun bind(root: View): LiveConfigPanelBinding = LiveConfigPanelBinding(
            root as LinearLayout,
            root.view<Button>(R.id.btn_back),
            ViewBinder.bind(root.view<View>(R.id.constraint_layout3)),
            ViewBinder.bind(root.view<View>(R.id.constraint_layout4)),
            ViewBinder.bind(root.view<View>(R.id.constraint_layout5)),
            ViewBinder.bind(root.view<View>(R.id.constraint_layout6)),
            ViewBinder.bind(root.view<View>(R.id.interject_row)),
        )
    }
}

/** The view with [id], failing like a generated binding when the layout lacks it. */
private fun <T : View> View.view(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
