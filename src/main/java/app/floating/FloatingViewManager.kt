/*
 * Keeps the ball and panel windows with their layout params and attached flags, and applies each
 * FloatingUiState to them in render. removeWindowViews destroys the panel controller, then removes
 * whichever views are flagged attached, and logs failures instead of throwing them. The views,
 * params and flags are public vars that this class does not assign; other code fills them in.
 */
package app.floating

import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import app.clone.ui.UiEventSink
import app.common.ErrorHolder
import app.live.FloatingPanelController
import app.lifecycle.FloatingLifecycleOwner
import app.logging.AppLogger
import app.window.FloatingInflater
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import kotlinx.coroutines.CoroutineScope

/**
 * 悬浮窗视图管理器，专门负责View的创建、附加、分离、销毁
 */
class FloatingViewManager(
    val service: 
    FloatingWindowService,
    val windowManager: WindowManager,
    val viewModel: FloatingViewModel,
    val scope: CoroutineScope,
    private val lifecycleOwner: FloatingLifecycleOwner
) {
    // ---------- 悬浮球 ----------
    var ballView: View? = null
    var ballParams: WindowManager.LayoutParams? = null
    var isBallAttached = false

    var ballTouchListener: FloatingDragListener? = null
    // A tap on the ball opens the panel.
    var onBallLongPress: (() -> Unit)? = { viewModel.showPanel() }

    // ---------- 面板 ----------
    var panelLayout: 
    LinearLayout? = null
    var panelParams: 
    WindowManager.LayoutParams? = null
    var isPanelAttached = false

    var  inflater: FloatingInflater? = null
    var host: FloatingPanelController? = null
    val errorHolder = ErrorHolder()

    /**
     * Wraps removeWindowViews as a Runnable for APIs that take one.
     */
    private val cleanupCallback = Runnable { removeWindowViews() }

    /**
     * 根据UI状态刷新悬浮球与面板的显示
     */
    suspend fun render(state: FloatingUiState) {
        // Attaches or removes the ball and shows or hides the panel window as the state says.
        UiEventSink(this, 1).emit(state)
        // Runs after the sink; a view that is still null is skipped, so visibility only takes
        // effect once the views exist.
        ballView?.visibility = if (state.isBallVisible) View.VISIBLE else View.GONE
        panelLayout?.visibility = if (state.isPanelVisible) View.VISIBLE else View.GONE
    }

    /**
     * 移除窗口组件
     */
    fun removeWindowViews() {
        try {
            AppLogger.debug("开始清理悬浮窗组件")
            // The panel controller is destroyed before the windows are removed; an exception here
            // goes to the outer catch, so neither view is removed.
            host?.destroy()
            
            // 从窗口管理器中移除视图
            try {
                // The attached flags keep removeView, which throws for views the WindowManager
                // does not hold, away from views never added; an exception while removing the ball
                // also skips removing the panel.
                if (isBallAttached) {
                    ballView?.let {
                        windowManager.removeView(it)
                        AppLogger.debug("悬浮球已从窗口移除")
                    }
                }
                
                if (isPanelAttached) {
                    panelLayout?.let {
                        windowManager.removeView(it)
                        AppLogger.debug("悬浮面板已从窗口移除")
                    }
                }
                
                AppLogger.debug("悬浮窗组件清理完成")
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("清理悬浮窗失败", throwable =
    e)
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("清理悬浮窗失败", throwable =
    e)
        }
    }
}
