package app.compose.core

import android.content.Context
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import app.di2.ProviderHolder
import app.history.NavigationInfoState
import app.log.domain.LogRepository
import app.log.ui.LogDetailViewModel
import app.logging.AppLogger
import app.navkey.serialization.NavEntryInfo
import app.state.LoadState
import com.gartavo.ealive.feature.log.api.navigation.LogDetailNavKey
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** 按 kind 分派的单参数函数，target 为捕获的对象 */
class ActionFunction(val target: Any?, val kind: Int) : b4.c_2<Any?, Any?> {
    /**
     * Any kind above 20 or below 0 falls to the last branch and casts target to x4.q0, so an
     * unknown kind fails with a ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        val value = p1
        return when (kind) {
            // A null key throws here instead of being passed on.
            0 -> { (target as SaveableStateHolder).removeState(key = value!!); Unit }
            // Matches on contentKey only, so entries with different keys but the same contentKey
            // count as equal.
            1 -> (value as NavEntry).contentKey == (target as NavEntry).contentKey
            2 -> { (target as SnapshotStateMap<Any?, Any?>).remove(key = value); Unit }
            3 -> { (target as NavigationInfoState).loadState.value = value as LoadState?; Unit }
            // A collection that contains itself is printed as a marker, which keeps toString from
            // recursing without end.
            4 -> if (value === target) "(this Collection)" else value.toString()
            5 -> { value as Map.Entry<*, *>; "${if (value.key === target) "(this Map)" else value.key.toString()}=${if (value.value === target) "(this Map)" else value.value.toString()}" }
            // When target is null or has no mapping for value, this falls back to the value's own
            // string.
            6 -> (target as kotlin.jvm.internal.D_2?)?.get(value)?.toString() ?: value.toString()
            7 -> { // 先检查悬浮窗与通知权限，再启动悬浮窗服务并回到桌面
                val callback = value as b4.c_2<String, Any?>
                val context = target as Context
                // Only the first missing permission is handled per call, with overlay before
                // notifications. The caller must invoke again after the user grants it.
                when {
                    !android.provider.Settings.canDrawOverlays(context) -> {
                        context.startActivity(android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:${context.packageName}")))
                        callback("请授予悬浮窗权限")
                    }
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // versions skip this check.
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
                        J4.d_2.f(context, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED -> {
                        context.startActivity(android.content.Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply { putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName) })
                        callback("请在系统设置中开启通知权限，以确保前台服务正常运行")
                    }
                    else -> {
                        // A failed service start goes to the callback and the log instead of
                        // propagating. The home screen is then not opened.
                        try {
                            context.startService(android.content.Intent().setClassName(context.packageName, "com.gartavo.ealive.feature.floating.window.FloatingWindowService"))
                            context.startActivity(android.content.Intent(android.content.Intent.ACTION_MAIN).apply {
                                addCategory(android.content.Intent.CATEGORY_HOME)
                                // CLEAR_TASK only takes effect together with NEW_TASK, which a
                                // non-activity context also requires.
                                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                        } catch (e: Exception) {
                            callback("启动悬浮窗服务失败: ${e.message}")
                            AppLogger.error("启动FloatingWindowService失败", arrayOf(), e)
                        }
                    }
                }
                // Outcomes go only through the callback. The return value is always Unit.
                Unit
            }
            8 -> ContextMenuGestures_androidKt.a(target as ContextMenuState, value as Offset)
            9 -> LazyStaggeredGridIntervalContent.c(target as StaggeredGridItemSpan, value as Int)
            10 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, value as Float)
            11 -> SnapshotStateObserver.c(target as SnapshotStateObserver, value)
            12 -> PlatformFontVariationSettings_androidKt.a(target as Density, value as FontVariation.Setting)
            13 -> {
                val holder = value as ProviderHolder
                // Each call fetches the repository from the provider, so the view model gets
                // whatever instance the provider hands out.
                LogDetailViewModel(holder.provider.component.logRepositoryProvider.get() as LogRepository, (target as LogDetailNavKey).logPath)
            }
            14 -> (target as b4.a_2<*>).invoke()
            15 -> (target as j4.k_2).a(value as Int)
            16 -> { val scope = value as v4.a_2; v4.a_2.a(scope, "type", String.serializer().descriptor); v4.a_2.a(scope, "value", E3.c_2.p("kotlinx.serialization.Polymorphic<${((target as kotlinx.serialization.c_2).a as kotlin.jvm.internal.i_2).b()}>", v4.h_2.k, emptyArray<SerialDescriptor>())); scope.b = P3.C.a; Unit }
            17 -> ReceiveContentNode.a(target as ReceiveContentNode, value as DragAndDropEvent)
            18 -> { val i = value as Int; val s = target as v4.g_2; "${s.f[i]}: ${s.g[i].g()}" }
            19 -> { (value as v4.a_2).b = (target as NavEntryInfo).annotations as List<Annotation>; Unit }
            20 -> { val i = value as Int; val s = target as x4.d0_2; "${s.e[i]}: ${s.i(i).g()}" }
            else -> { val scope = value as v4.a_2; val pair = target as x4.q0; v4.a_2.a(scope, "first", pair.a.descriptor); v4.a_2.a(scope, "second", pair.b.descriptor); v4.a_2.a(scope, "third", pair.c.descriptor); Unit }
        }
    }
}
