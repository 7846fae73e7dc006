package app.floating

import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import app.anim.PanelAnimator
import app.live.FloatingPanelController
import app.lifecycle.FloatingLifecycleOwner
import app.logging.AppLogger
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import kotlinx.coroutines.CoroutineScope

/**
 * 悬浮窗视图管理器，专门负责View的创建、附加、分离、销毁
 */
class FloatingViewManager(
    private val service: 
    FloatingWindowService,
    private val windowManager: WindowManager,
    private val viewModel: FloatingViewModel,
    private val scope: CoroutineScope,
    private val lifecycleOwner: FloatingLifecycleOwner
) {
    // ---------- 悬浮球 ----------
    private var ballView: View? = null
    private var ballParams: WindowManager.LayoutParams? = null
    private var isBallAttached = false

    private var ballTouchListener: FloatingDragListener? = null

    // ---------- 面板 ----------
    private var panelLayout: 
    LinearLayout? = null
    private var panelParams: 
    WindowManager.LayoutParams? = null
    private var isPanelAttached = false

    private var  panelAnimator: PanelAnimator? = null
    private  var ballState: FloatingPanelController? = null

    /**
     * Removal is wrapped in a Runnable so it can be posted and removed as a callback.
     */
    private val cleanupCallback = Runnable { removeWindowViews() }

    /**
     * 根据UI状态刷新悬浮球与面板的显示
     */
    fun render(state: FloatingUiState) {
        // Only toggles visibility; before the views exist, the calls do nothing.
        ballView?.visibility = if (state.isBallVisible) View.VISIBLE else View.GONE
        panelLayout?.visibility = if (state.isPanelVisible) View.VISIBLE else View.GONE
    }

    /**
     * 移除窗口组件
     */
    fun removeWindowViews() {
        try {
            AppLogger.debug("开始清理悬浮窗组件")
            
            // 从窗口管理器中移除视图
            try {
                // The flags keep removeView away from views that were never added. An exception
                // from the ball removal skips the panel removal.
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
