/*
 * Sets up the application: it builds the DI component lazily and pulls a context, a coroutine
 * scope and an uploader from it into an AppInitializer. It then plants file logging, writes a
 * startup header, installs a process-wide crash handler, launches pending log uploads and starts
 * the X5 environment. onCreate needs initialize to run first, because initializer is lateinit and
 * every later step reads it. The crash handler is guarded by a flag that is checked both outside
 * and inside a lock, so only one instance wraps the previous default handler.
 */
package com.gartavo.ealive

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.logging.CrashLogger
import app.logging.FileLoggingTree
import app.di2.AppComponent
import app.di2.PendingLogUploadCoroutine
import app.logupload.LogUploader
import com.tencent.smtt.sdk.QbSdk
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import startup.AppInitializer

/** 应用入口，暴露依赖注入容器。 */
class App : android.app.Application(),
    GeneratedComponentManager<Any> {

    /** 延迟创建的 DI 组件。 */
    val lazyComponent = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }

    /** 应用初始化器。 */
    lateinit var initializer: AppInitializer

    /** 标记是否完成初始化。 */
    var initialized = false

    /** 获取 DI 组件。 */
    override fun generatedComponent(): Any = lazyComponent.generatedComponent()

    /** 首次调用时注入依赖，随后执行父类的 onCreate。 */
    fun initialize() {
        // The flag makes the component lookup and the initializer construction run once, but
        // super.onCreate runs on every call.
        if (!initialized) {
            initialized = true
            val component = lazyComponent.generatedComponent() as AppComponent
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
            checkNotNull(context)
            // These casts assume the providers return these types; a mismatch throws
            // ClassCastException during startup.
            val applicationScope = component.eventTracker.get() as CoroutineScope
            val logUploadManager = component.serviceProvider.get() as LogUploader
            initializer = AppInitializer(context, applicationScope, logUploadManager)
        }
        super.onCreate()
    }

    /** 应用启动时注入依赖，初始化文件日志、崩溃记录与 X5 内核环境。 */
    override fun onCreate() {
        initialize()
        // Relies on initialize having set initializer; otherwise reading the lateinit property
        // throws.
        val fileLoggingTree = FileLoggingTree(initializer.context)
        initializer.fileLoggingTree = fileLoggingTree

        // 将文件日志树加入日志树列表
        val forest = Timber.Forest
        Timber.plant(fileLoggingTree)

        val context: Context = initializer.context
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Writes a one-time header with the file-logging session id, version name and code, device
        // maker and model, and Android release with API level, so later log lines can be tied to
        // this session.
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
            // The second check under the lock stops two threads from both installing; the previous
            // default handler is stored in defaultHandler before it is replaced.
            synchronized(CrashLogger.Companion) {
                if (!CrashLogger.installed) {
                    val crashLogger = CrashLogger()
                    crashLogger.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(crashLogger)
                    CrashLogger.installed = true
                    forest.d("CrashLogger installed")
                }
            }
        }

        // Pending uploads run on the application scope, so onCreate does not wait for them.
        initializer.applicationScope.launch {
            PendingLogUploadCoroutine(initializer)
        }

        // 初始化 X5 内核环境
        val applicationContext: Context? = getApplicationContext()
        // Where no X5 core is present the SDK reports false and WebViews fall back to the system one.
        QbSdk.initX5Environment(applicationContext, object : QbSdk.PreInitCallback {
            // Both callbacks only log; nothing else here waits on X5 initialization.
            override fun onCoreInitFinished() {
                Timber.d("X5 core init finished")
            }

            override fun onViewInitFinished(isX5: Boolean) {
                Timber.d("X5 view init finished, x5=%s", isX5)
            }
        })
        Timber.d("App onCreate completed")
    }
}
