package com.gartavo.ealive

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.logging.CrashLogger
import app.logging.FileLoggingTree
import app.di2.AppComponent
import di.AppInjector
import kotlinx.coroutines.launch
import startup.AppInitializer

/** 应用入口，暴露依赖注入容器。 */
class App : android.app.Application(),
    M3.b_2 {

    /** 延迟创建的 DI 组件。 */
    val lazyComponent: J3.f_2 = J3.f_2(B4.j_2(this))

    /** 应用初始化器。 */
    lateinit var initializer: AppInitializer

    /** 标记是否完成初始化。 */
    var initialized = false

    /** 获取 DI 组件。 */
    override fun c(): Any? = lazyComponent.c()

    /** 首次调用时注入依赖，随后执行父类的 onCreate。 */
    fun initialize() {
        if (!initialized) {
            initialized = true
            // The component is cast through AppInjector to AppComponent so its providers can be
            // reached.
            val component = lazyComponent.c() as AppInjector as AppComponent
            val context = component.applicationContextModule.a
            E3.e_2.h(context)
            val applicationScope = component.applicationScopeProvider.get()
            val logUploadManager = component.logUploadManagerProvider.get()
            initializer = AppInitializer(context, applicationScope, logUploadManager)
        }
        // super.onCreate() runs on every call, while the injection above runs only on the first.
        super.onCreate()
    }

    /** 应用启动时注入依赖，初始化文件日志、崩溃记录与 X5 内核环境。 */
    override fun onCreate() {
        initialize()
        // This must come after initialize(), because initializer is only assigned there.
        val fileLoggingTree = FileLoggingTree(initializer.context)
        initializer.fileLoggingTree = fileLoggingTree

        // 将文件日志树加入日志树列表
        val forest = s5.c_2.a
        val tree: s5.b_2 = fileLoggingTree
        // Refuses to add the forest to its own tree list.
        if (tree === forest) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        val trees = s5.c_2.b
        // The array snapshot is rebuilt under the same lock, so it always matches the list.
        synchronized(trees) {
            trees.add(tree)
            s5.c_2.c = trees.toArray(arrayOfNulls<s5.b_2>(0))
        }

        val context: Context = initializer.context
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The tree is already planted, so this session banner (id, app version, device, Android
        // level) is written to the file log.
        forest.d(
            StringBuilder("\n\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n")
                .append(StringBuilder("\u2502 Session: ").append(initializer.fileLoggingTree.sessionId).toString())
                .append('\n')
                .append("\u2502 App:     " + packageInfo.versionName + " (" + packageInfo.versionCode + ")")
                .append('\n')
                .append("\u2502 Device:  " + Build.MANUFACTURER + " " + Build.MODEL)
                .append('\n')
                .append("\u2502 Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
                .append("\n\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                .toString()
        )

        // 安装全局崩溃记录器（只安装一次）
        if (!CrashLogger.installed) {
            synchronized(CrashLogger.Companion) {
                // The check is repeated under the lock so two racing threads cannot both install a
                // handler.
                if (!CrashLogger.installed) {
                    val crashLogger = CrashLogger()
                    // The previous handler is saved first, because after replacement it can no
                    // longer be read back.
                    crashLogger.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(crashLogger)
                    CrashLogger.installed = true
                    forest.d("CrashLogger installed")
                }
            }
        }

        // Upload runs in the application scope so onCreate does not wait for it.
        initializer.applicationScope.launch {
            initializer.logUploadManager.uploadPendingLogs()
        }

        // 初始化 X5 内核环境
        val applicationContext: Context? = getApplicationContext()
        C3.p_2.a().c("init_tbs_Start")
        E3.e_2.A(applicationContext)
        // With no context, the rest of the setup is skipped after logging.
        if (applicationContext == null) {
            E3.e_2.j("QbSdk", "initX5Environment,context=null")
        } else {
            try {
                // This branch only runs when the package name contains the string checked here.
                if (applicationContext.applicationInfo.packageName.contains("com.tencent.portfolio")) {
                    E3.e_2.w("QbSdk", "clearPluginConfigFile #1")
                    val oldVersionName = (C3.n_2.e(applicationContext).c as SharedPreferences)
                        .getString("app_versionname", null)
                    val newVersionName = applicationContext.packageManager
                        .getPackageInfo("com.tencent.portfolio", 0).versionName
                    E3.e_2.w(
                        "QbSdk",
                        "clearPluginConfigFile oldAppVersionName is " + oldVersionName + " newAppVersionName is " +
                            newVersionName
                    )
                    // A missing stored version name never clears anything, and a stored name that
                    // contains the current one is kept.
                    if (oldVersionName != null && !oldVersionName.contains(newVersionName)) {
                        val sharedPreferences = applicationContext.getSharedPreferences("plugin_setting", 0)
                        if (sharedPreferences != null) {
                            val editor = sharedPreferences.edit()
                            editor.clear()
                            editor.commit()
                            E3.e_2.w("QbSdk", "clearPluginConfigFile done")
                        }
                    }
                }
            } catch (e: Throwable) {
                E3.e_2.w("QbSdk", "clearPluginConfigFile error is " + e.message)
            }
            C3.h_2.n = B4.j_2(applicationContext)
            if (C3.h_2.m(applicationContext)) {
                C3.T_2.c().n(applicationContext, C3.L_2.f == 0)
            }
            C3.q_2.j(applicationContext, C3.g_2(applicationContext))
        }
        s5.c_2.a.d("App onCreate completed")
    }
}
