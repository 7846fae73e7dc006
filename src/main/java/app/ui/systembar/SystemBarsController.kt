package app.ui.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.t0_2
import androidx.core.view.u0_2
import androidx.core.view.v
import androidx.core.view.v0_2
import app.util.FloatingInflater

/**
 * 系统栏控制器。
 *
 * 持有窗口，并按 Android 版本（SDK 35+、SDK 30+、更早版本）
 * 为其创建对应的系统栏控制实现。窗口为 null 时不创建控制器。
 *
 * @param view Compose UI 视图
 * @property window Android 窗口对象
 */
class SystemBarsController(view: View, val window: Window?) {
    /**
     * Null when window is null, so callers must handle a missing controller.
     */
    val insetsController = window?.let {
        FloatingInflater().apply {
            val v0 = v(view)
            // API 35 and up, then 30 to 34, then anything older.
            controller = when {
                Build.VERSION.SDK_INT >= 35 -> v0_2(it, v0)
                Build.VERSION.SDK_INT >= 30 -> u0_2(it, v0)
                else -> t0_2(it, v0)
            }
        }
    }
}
