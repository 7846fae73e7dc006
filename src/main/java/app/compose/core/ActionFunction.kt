/*
 * Wraps several small one-argument operations in one function object, choosing the operation by
 * kind and using target as the captured receiver. invoke casts target and value to whatever that
 * kind expects, so a mismatched pair fails with a cast exception, and an unknown kind throws
 * IllegalArgumentException. The operations clear saved state, compare navigation entries by
 * content key, remove a map entry, render collection or map elements as text, start the floating
 * window service after permission checks, build a log-detail view model, and call a captured
 * no-argument function.
 */
package app.compose.core

import android.content.Context
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.core.content.ContextCompat
import androidx.navigation3.runtime.NavEntry
import app.log.ui.LogDetailViewModel
import app.logging.AppLogger
import com.gartavo.ealive.feature.log.api.navigation.LogDetailNavKey

/** 按 kind 分派的单参数函数，target 为捕获的对象 */
class ActionFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 3, 8 to 12 and 15 to 20 and the last branch were Compose, navigationevent and
     * kotlinx-serialization internals; the real libraries run those, so they are left out, and an
     * unknown kind throws.
     */
    override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            // A null value throws at value!! before removeState runs; returning Unit keeps the
            // result non-null.
            0 -> { (target as SaveableStateHolder).removeState(key = value!!); Unit }
            // Uses the library NavEntry type, not the local class; value is the entry under test
            // and target the captured one.
            1 -> (value as NavEntry<*>).contentKey == (target as NavEntry<*>).contentKey
            2 -> { (target as SnapshotStateMap<Any?, Any?>).remove(key = value); Unit }
            // An element that is the collection itself prints a placeholder, so toString does not
            // recurse into the collection again.
            4 -> if (value === target) "(this Collection)" else value.toString()
            // Key and value are guarded on their own, so an entry mapping "a" to the map itself
            // renders as "a=(this Map)".
            5 -> { value as Map.Entry<*, *>; "${if (value.key === target) "(this Map)" else value.key.toString()}=${if (value.value === target) "(this Map)" else value.value.toString()}" }
            // Falls back to the value's own text when the map is null, the key is missing or the
            // mapped value is null.
            6 -> (target as Map<*, *>?)?.get(value)?.toString() ?: value.toString()
            7 -> { // 先检查悬浮窗与通知权限，再启动悬浮窗服务并回到桌面
                val callback = value as (String) -> Any?
                val context = target as Context
                // Stops at the first unmet requirement and sends its message to the callback, so
                // the service starts only once both permissions are in place.
                when {
                    !android.provider.Settings.canDrawOverlays(context) -> {
                        context.startActivity(android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:${context.packageName}")))
                        callback("请授予悬浮窗权限")
                    }
                    // The notification check runs only on API 33 and above, where
                    // POST_NOTIFICATIONS is a runtime permission.
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED -> {
                        context.startActivity(android.content.Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply { putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName) })
                        callback("请在系统设置中开启通知权限，以确保前台服务正常运行")
                    }
                    else -> {
                        try {
                            // If either start call throws, the message goes to the callback and is
                            // logged, and the home screen launch is skipped.
                            context.startService(android.content.Intent().setClassName(context.packageName, "com.gartavo.ealive.feature.floating.window.FloatingWindowService"))
                            context.startActivity(android.content.Intent(android.content.Intent.ACTION_MAIN).apply {
                                addCategory(android.content.Intent.CATEGORY_HOME)
                                // NEW_TASK allows starting from a non-Activity context, and
                                // CLEAR_TASK only takes effect together with it.
                                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                        } catch (e: Exception) {
                            callback("启动悬浮窗服务失败: ${e.message}")
                            AppLogger.error("启动FloatingWindowService失败", arrayOf(), e)
                        }
                    }
                }
                // Every path returns Unit, whatever the callback returns.
                Unit
            }
            13 -> {
                // The assisted factory hands out a new view model for the key's path on each call.
                (value as LogDetailViewModel.Factory).create((target as LogDetailNavKey).logPath)
            }
            // Ignores value and returns whatever the captured function returns.
            14 -> (target as () -> Any?).invoke()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
