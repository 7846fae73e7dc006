/*
 * One click listener serves many controls of the live window, and the kind fixed at construction
 * picks the action. Most branches reach the session through owner.viewModel.payload cast to
 * LiveSessionManager and flip a flag read from the current UI state. Other branches reload the web
 * view, hide or dismiss the window, toggle the expanded state, or open a URL dialog whose confirm
 * button is handled by UrlDialogConfirmListener. A payload or target of another type makes the
 * cast throw ClassCastException.
 */
package app.live

import android.app.AlertDialog
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.floating.FloatingCallbacks
import app.floating.StartLiveJob
import app.logging.AppLogger
import app.voice.LiveMessage
import com.gartavo.ealive.core.model.LiveConfig
import com.tencent.smtt.sdk.WebView
import live.session.LiveSessionManager
import live.session.SessionStartJob
import m4.x_2

class ControlClickListener(private val owner: LiveViewModel, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.webHolder?.let { holder ->
                val config = holder.payload as LiveConfig?
                val url = config?.url
                val webView = holder.webView as WebView
                // With no config or an empty URL, the page is only reloaded. Otherwise the URL is
                // loaded with client-hint headers that present a desktop browser.
                if (url.isNullOrEmpty()) {
                    webView.reload()
                } else {
                    webView.loadUrl(
                        url,
                        mapOf(
                            "sec-ch-ua" to "\"Not)A;Brand\";v=\"8\", \"Chromium\";v=\"138\", \"Google Chrome\";v=\"138\"",
                            "sec-ch-ua-mobile" to "?0",
                            "sec-ch-ua-platform" to "\"Windows\""
                        )
                    )
                }
            }
            1 -> owner.hide()
            2 -> {
                // The new value is the negation of what the UI state shows, so the toggle is only
                // correct while that state is current.
                val isMuted = !owner.viewModel.uiState.value.session.muted
                (owner.viewModel.payload as LiveSessionManager).setMuted(isMuted)
            }
            3 -> owner.hide()
            4 -> (owner.controls.target as FloatingCallbacks).viewModel.refresh()
            5 -> {
                val isFullscreen = !owner.viewModel.uiState.value.session.fullscreen
                (owner.viewModel.payload as LiveSessionManager).setFullscreen(isFullscreen)
            }
            6 -> (owner.controls.target as FloatingCallbacks).onDismiss.invoke()
            7 -> {
                val state = owner.viewModel.state
                // Assigning a copied state replaces the whole value, so observers of state see the
                // change.
                state.value = state.value.copy(expanded = !state.value.expanded)
            }
            8 -> toggleLiveSession(owner)
            9 -> toggleAudioOutput(owner)
            10 -> {
                // The action message has an empty name, fixed text, and the current time as its
                // timestamp.
                val message = LiveMessage.action(System.currentTimeMillis(), "", "实时报时")
                (owner.viewModel.payload as LiveSessionManager).enqueueMessage(message)
            }
            else -> {
                // The dialog starts filled with the current URL, or empty when there is no config.
                val url = owner.viewModel.uiState.value.config?.url ?: ""
                val dialogContext = owner.service
                val editText = EditText(dialogContext).apply {
                    setText(url)
                    setSingleLine(false)
                    maxLines = 5
                    hint = "请输入或粘贴网页地址"
                    setPadding(50, 30, 50, 30)
                }
                AlertDialog.Builder(dialogContext)
                    .setTitle("直播链接")
                    .setMessage("提示：可直接粘贴平台的分享文字，会自动提取链接")
                    .setView(editText)
                    .setPositiveButton(
                        "确定",
                        UrlDialogConfirmListener(editText, owner)
                    )
                    .setNegativeButton("取消", null)
                    .create().apply {
                        // The dialog is built on the service's context, which has no activity
                        // window, so it needs the overlay window type to be shown.
                        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                    }
                    .show()
            }
        }
    }

    /**
     * A running session is only stopped. Otherwise StartLiveJob is launched when a live id exists.
     * Setup then runs in order: start time, start job, the starting hook, a playback reset,
     * timers, running = true, and the started hook. Setup is skipped when talentSlots is empty.
     * startPlayback is called in both cases.
     */
    private fun toggleLiveSession(owner: LiveViewModel) {
        val viewModel = owner.viewModel
        val session = viewModel.payload as LiveSessionManager
        if (session.sessionState.value.running) {
            session.stop()
            return
        }
        val liveId = viewModel.state.value.config?.liveId
        if (liveId != null) {
            // StartLiveJob is handed to x_2.v together with the view model's scope.
            x_2.v(viewModel.scope, null, null, StartLiveJob(viewModel, liveId, null), 3)
        }
        val logger = AppLogger.logger
        logger.info("直播会话启动")
        if (session.config.talentSlots.isEmpty()) {
            logger.error("LiveConfig 无效（talentSlots 为空），无法启动")
        } else {
            session.startTime = System.currentTimeMillis()
            x_2.v(session.scope, null, null, SessionStartJob(session, null), 3)
            session.onSessionStarting()
            session.playback.reset()
            val timers = session.timerRegistry.timers
            val names = ArrayList<Any?>()
            // Each timer is started, and its description is collected for the debug log that
            // follows.
            for (timer in timers.values) {
                timer.start()
                names.add(timer.describe())
            }
            val timerLogger = AppLogger.logger
            timerLogger.debug("启动所有定时器: $names")
            timerLogger.info("定时器已启动: ${timers.keys.toList()}")
            val state = session.state
            state.value = state.value.copy(running = true)
            session.onSessionStarted()
        }
        session.startPlayback()
    }

    /**
     * Nothing happens unless both the UI state and the session state report running. Playing audio
     * is paused: looping is turned off, pending work is cancelled, and playing is set to false.
     * Audio that is not playing is started again through startPlayback.
     */
    private fun toggleAudioOutput(owner: LiveViewModel) {
        val state = owner.viewModel.uiState.value.session
        if (!state.running) return
        val session = owner.viewModel.payload as LiveSessionManager
        val isActive = session.sessionState.value.running
        if (isActive) {
            if (state.playing) {
                val manager = session.playback
                manager.looping = false
                manager.cancelPending()
                val player = manager.audioPlayer
                try {
                    // A null mediaPlayer skips the pause. A failure is logged and not rethrown, so
                    // playing is still set to false.
                    player.mediaPlayer?.pause()
                } catch (e: Exception) {
                    AppLogger.logger.error("暂停播放失败", arrayOf<Any>(), e)
                }
                AppLogger.logger.debug("暂停播放和循环")
                session.state.value = session.state.value.copy(playing = false)
            } else {
                session.startPlayback()
            }
        }
    }
}
