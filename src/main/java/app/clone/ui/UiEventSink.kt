/*
 * Routes each value from a flow into one screen, chosen by the kind number fixed at construction.
 * Kind 0 stores clone-voice results in VoiceCloneViewModel2, kind 2 stores log-file load states in
 * LogViewModel, and kind 3 stores talent results in TalentDetailViewModel. Kind 1 attaches,
 * detaches, shows or hides the overlay ball and panel owned by a FloatingViewManager. target and
 * value are cast without checks, so a mismatched kind throws ClassCastException, and any other
 * kind is ignored.
 */
package app.clone.ui

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.floating.FloatingDragListener
import app.floating.FloatingUiState
import app.floating.FloatingViewManager
import app.live.FloatingPanelController
import app.log.ui.LogViewModel
import app.logging.AppLogger
import app.result.CloneVoicesResult
import app.voice.LogFileEntry
import state.LoadState
import app.window.FloatingInflater
import com.gartavo.ealive.R
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import talent.ui.TalentDetailViewModel

class UiEventSink(
    val target: Any,
    val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as CloneVoicesResult
                val viewModel = target as VoiceCloneViewModel2
                viewModel.state.update { it.copy(cloneVoicesResult = result) }
            }

            1 -> {
                val uiState = value as FloatingUiState
                val viewManager = target as FloatingViewManager
                val showBall = uiState.isBallVisible
                val wm = viewManager.windowManager
                val ctx = viewManager.service

                if (showBall && !viewManager.isBallAttached) {
                    try {
                        // The inflater is created once and kept on the manager for later attaches.
                        if (viewManager.inflater == null) {
                            viewManager.inflater = FloatingInflater(ctx)
                        }
                        val inflater = viewManager.inflater!!
                        viewManager.ballView = LayoutInflater.from(inflater.context as FloatingWindowService)
                            .inflate(R.layout.fw_floating_ball, null)

                        // The ball is a wrap-sized overlay that never takes focus, so key input
                        // keeps going to the windows beneath. It starts 100 px right of and 200 px
                        // down from the top-left corner.
                        viewManager.ballParams = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        ).apply {
                            gravity = Gravity.START or Gravity.TOP
                            x = 100
                            y = 200
                        }

                        // The long-press lambda reads onBallLongPress when it fires, so a handler
                        // assigned after attach is still used. If it is null, nothing happens.
                        viewManager.ballTouchListener = FloatingDragListener(
                            wm,
                            viewManager.ballView!!,
                            viewManager.ballParams!!,
                            false
                        ) { viewManager.onBallLongPress?.invoke() }
                        viewManager.ballView!!.setOnTouchListener(viewManager.ballTouchListener)
                        wm.addView(viewManager.ballView, viewManager.ballParams)
                        // The flag is set only after addView succeeds, so a failed attach leaves
                        // it false and the next visible state retries.
                        viewManager.isBallAttached = true
                    } catch (e: Exception) {
                        AppLogger.error("显示悬浮球失败", arrayOfNulls<Any>(0), e)
                        viewManager.isBallAttached = false
                    }
                } else if (!showBall && viewManager.isBallAttached) {
                    viewManager.ballView?.let { view ->
                        try {
                            // The flag is cleared whether or not removeView throws, so a later
                            // visible state builds a fresh ball.
                            wm.removeView(view)
                            viewManager.isBallAttached = false
                        } catch (e: Exception) {
                            AppLogger.error("隐藏悬浮球失败", arrayOfNulls<Any>(0), e)
                            viewManager.isBallAttached = false
                        }
                    }
                }

                if (uiState.isPanelVisible) {
                    try {
                        if (!viewManager.isPanelAttached) {
                            // The panel controller is created once and reused for every later
                            // attach.
                            if (viewManager.host == null) {
                                val holder = viewManager.errorHolder
                                val viewModel = viewManager.viewModel
                                val scope = viewManager.scope
                                viewManager.host = FloatingPanelController(ctx, wm, holder, viewModel, scope)
                            }
                            val panelController = viewManager.host!!
                            val service = panelController.service
                            // Panel height is three quarters of the screen height, truncated: a
                            // 2400 px tall display gives 1800.
                            val maxHeight = (service.resources.displayMetrics.heightPixels * 0.75f).toInt()
                            // The panel is full-width at the bottom. FLAG_NOT_TOUCH_MODAL lets
                            // touches outside the panel reach the windows behind, and
                            // FLAG_WATCH_OUTSIDE_TOUCH tells the panel about them.
                            viewManager.panelParams = WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                maxHeight,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                                PixelFormat.TRANSLUCENT
                            ).apply {
                                gravity = Gravity.BOTTOM
                                x = 0
                                y = 0
                                alpha = 1.0f
                            }
                            viewManager.host!!.createPanel(viewManager.panelParams!!)
                            viewManager.panelLayout = viewManager.host!!.binding?.root
                            wm.addView(viewManager.panelLayout, viewManager.panelParams)
                            viewManager.isPanelAttached = true
                        }
                        // This runs on every visible state, whether the panel was attached just
                        // now or earlier. It clears FLAG_NOT_TOUCHABLE and restores full opacity,
                        // undoing the hide branch below.
                        val params = viewManager.panelParams
                        if (params != null) {
                            params.flags = params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
                            wm.updateViewLayout(viewManager.panelLayout, params)
                            viewManager.panelLayout?.alpha = 1.0f
                        }
                    } catch (e: Exception) {
                        AppLogger.error("显示悬浮面板失败", arrayOfNulls<Any>(0), e)
                        // A failed show marks the panel detached, so the next visible state tries
                        // to attach again.
                        viewManager.isPanelAttached = false
                    }
                } else if (viewManager.isPanelAttached) {
                    // The hide branch does not remove the panel. It leaves it attached but
                    // untouchable and fully transparent, so showing it again only needs the flag
                    // and alpha restored.
                    val params = viewManager.panelParams
                    if (params != null) {
                        val panel = viewManager.panelLayout
                        if (panel != null) {
                            try {
                                params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                wm.updateViewLayout(panel, params)
                                viewManager.panelLayout!!.alpha = 0.0f
                            } catch (e: Exception) {
                                AppLogger.error("隐藏悬浮面板失败", arrayOfNulls<Any>(0), e)
                            }
                        }
                    }
                }
            }

            2 -> {
                // Kind 2 replaces only the logs field of the log screen's state.
                val result = value as LoadState<List<LogFileEntry>>
                val viewModel = target as LogViewModel
                viewModel.logState.update { it.copy(logs = result) }
            }

            3 -> {
                // Kind 3 uses the same result type as kind 0 but writes the talentsResult field of
                // TalentDetailViewModel.
                val result = value as CloneVoicesResult
                val viewModel = target as TalentDetailViewModel
                viewModel.state.update { it.copy(talentsResult = result) }
            }
        }
    }
}
