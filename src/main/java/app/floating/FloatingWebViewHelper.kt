/*
 * Runs a page script in the WebView ten seconds after it is scheduled and keeps at most one run
 * pending, because each new schedule removes the previous Runnable from the main-thread Handler
 * before posting its own.
 */
package app.floating

import android.os.Handler
import android.os.Looper
import app.logging.AppLogger
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import com.tencent.smtt.sdk.WebView

/**
 * 悬浮窗WebView辅助类，负责延迟脚本注入
 */
class FloatingWebViewHelper(
    service: FloatingWindowService,
    private val webView: WebView,
    private val config: LiveConfig,
    private val onPageLoaded: (String) -> Unit,
    private val onMessage: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val onClose: () -> Unit,
) {
    // 主线程Handler，用于延迟任务
    private val handler = Handler(Looper.getMainLooper())
    // 延迟脚本注入任务的Runnable
    private var pendingScriptTask: Runnable? = null

    // --- 脚本注入（延迟） ---

    /**
     * 安排脚本注入任务
     */
    fun scheduleScriptInjection(script: String) {
        // 取消之前的任务
        pendingScriptTask?.let {
            // Only the latest script runs; scheduling twice within 10 s drops the first.
            handler.removeCallbacks(it)
            AppLogger.debug("取消之前的脚本注入任务")
        }

        // 创建新任务
        pendingScriptTask = Runnable {
            // Runs on the main looper, where WebView calls belong; the null callback discards the
            // script's result.
            webView.evaluateJavascript(script, null)
        }

        // 安排任务在10秒后执行
        handler.postDelayed(pendingScriptTask!!, 10000)
        AppLogger.debug("已安排新的脚本注入任务，将在10秒后执行")
    }
}
