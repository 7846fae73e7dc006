/*
 * Runs the live feature as a foreground service that hosts a floating overlay window. On creation
 * it injects its dependencies and posts an ongoing notification with a stop action. It then loads
 * the live config on the main thread and builds, in order, the session manager, view model, wake
 * lock and overlay. The companion init functions share state by writing the service's lateinit
 * fields, so each must run after the ones it reads. The stop action cancels the coroutine scope
 * and stops the service, and onDestroy releases whatever was initialized.
 */
package com.gartavo.ealive.feature.floating.window

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.gartavo.ealive.core.model.LiveConfig
import dagger.hilt.android.AndroidEntryPoint
import app.di.ServiceComponentProvider
import app.floating.FloatingInjector
import app.floating.FloatingViewManager
import app.floating.FloatingViewModel
import app.lifecycle.FloatingLifecycleOwner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.session.AudioPlayer
import live.session.LiveSessionManager
import app.logging.AppLogger
import app.audio2.AudioRepository
import app.audio2.ChatRepository
import app.audio2.ConfigRepository
import app.sync.SyncContext

@AndroidEntryPoint
class FloatingWindowService : Service() {

    @Inject
    lateinit var liveRepository: ConfigRepository

    @Inject
    lateinit var livePlayer: AudioPlayer

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var talentRepository: AudioRepository

    @Inject
    lateinit var syncSegmentVariantsUseCase: SyncContext

    /**
     * These are assigned only inside the launched startup coroutine, so they may be unset when
     * onDestroy runs; it checks isInitialized before touching them.
     */
    private lateinit var wakeLock: PowerManager.WakeLock
    private lateinit var viewModel: FloatingViewModel
    private lateinit var floatingWindow: FloatingViewManager
    private lateinit var liveSessionManager: LiveSessionManager
    /**
     * Internal so the companion init functions can read it; it is set before initSessionManager
     * runs.
     */
    internal lateinit var config: LiveConfig
    /**
     * Main-dispatcher scope whose SupervisorJob keeps one failing child from cancelling the
     * session, view model and render coroutines that share it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        // Field injection, as Hilt's generated base class does it, before anything else runs.
        (ServiceComponentProvider(this).generatedComponent() as FloatingInjector).injectFloatingWindowService(this)
        super.onCreate()

        // The channel must exist before the notification built on it is posted; its id string is
        // reused for the expired-config alert in initSessionManager.
        val channel = android.app.NotificationChannel(
            "floating_window_service",
            "浮动窗口服务",
            android.app.NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "直播浮动窗口服务通知"
            setShowBadge(false)
        }
        getSystemService(android.app.NotificationManager::class.java)
            ?.createNotificationChannel(channel)

        val builder = androidx.core.app.NotificationCompat.Builder(this, "floating_window_service").apply {
            setContentTitle("直播浮动窗口")
            setContentText("直播功能正在运行中...")
            setSmallIcon(android.R.drawable.ic_media_play)
            priority = androidx.core.app.NotificationCompat.PRIORITY_DEFAULT
            setOngoing(true)

            // Targets this same service, so tapping Stop delivers the STOP_SERVICE action to
            // onStartCommand.
            val stopIntent = Intent(this@FloatingWindowService, FloatingWindowService::class.java).apply {
                action = "STOP_SERVICE"
            }

            addAction(
                androidx.core.app.NotificationCompat.Action.Builder(
                    android.R.drawable.ic_media_pause,
                    "停止",
                    PendingIntent.getService(this@FloatingWindowService, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                ).build()
            )
        }
        val notification = builder.build()

        // Id 1001 differs from the id 0 used for the expired-config alert, so neither replaces the
        // other.
        startForeground(1001, notification)

        AppLogger.logger.debug("前台服务启动完成")

        // 读取开播配置后依次初始化会话、ViewModel、WakeLock 与悬浮窗
        coroutineScope.launch {
            // The config is awaited before any init step because every later step reads it
            // directly or through fields built from it.
            config = liveRepository.getLiveConfig()
            // An empty talentSlots list makes initSessionManager stop the service and return
            // false; the later steps are skipped because they read liveSessionManager.
            if (!initSessionManager(this@FloatingWindowService)) return@launch
            initViewModel(this@FloatingWindowService)
            initWakeLock(this@FloatingWindowService)
            initWindowManager(this@FloatingWindowService)
        }
    }

    override fun onBind(intent: Intent?) = null

    companion object {
        /**
         * Returns false and stops the service when the config has no talent slots; otherwise it
         * builds the session manager from the injected repositories and the shared scope, and
         * returns true.
         */
        internal fun initSessionManager(service: FloatingWindowService): Boolean {
            val cfg = service.config
            if (cfg.talentSlots.isEmpty()) {
                AppLogger.logger.error("LiveConfig 无效（talentSlots 为空），请重新配置后开播")
                // Uses the foreground channel but id 0, high priority and auto-cancel, so the user
                // sees why the service stopped.
                val expiredNotification = NotificationCompat.Builder(service, "floating_window_service").apply {
                    setSmallIcon(android.R.drawable.ic_media_play)
                    setContentTitle("开播配置已过期")
                    setContentText("请重新进入配置页保存开播参数后再开播")
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                }.build().apply {
                    flags = flags or Notification.FLAG_AUTO_CANCEL
                }
                // A SecurityException from notify is logged and swallowed so that stopSelf and the
                // false return still happen.
                try {
                    NotificationManagerCompat.from(service).notify(0, expiredNotification)
                } catch (e: SecurityException) {
                    AppLogger.logger.warn("无通知权限，无法发送配置过期提醒")
                }
                // On this path onDestroy finds liveSessionManager unset and skips releasing it.
                service.stopSelf()
                return false
            }
            service.liveSessionManager = LiveSessionManager(
                player = service.livePlayer,
                scope = service.coroutineScope,
                chatRepository = service.chatRepository,
                talentRepository = service.talentRepository,
                syncSegmentVariantsUseCase = service.syncSegmentVariantsUseCase,
                liveConfig = cfg,
            )
            AppLogger.logger.debug("LiveSessionManager 初始化完成")
            return true
        }

        /**
         * Requires a successful initSessionManager because it reads liveSessionManager; loadConfig
         * runs in its own coroutine, so this returns before loading finishes.
         */
        internal fun initViewModel(service: FloatingWindowService) {
            service.viewModel = FloatingViewModel(
                liveRepository = service.liveRepository,
                sessionManager = service.liveSessionManager,
                scope = service.coroutineScope,
            )
            val viewModel = service.viewModel
            service.coroutineScope.launch {
                viewModel.loadConfig()
            }
            AppLogger.logger.debug("ViewModel 初始化完成")
        }

        /**
         * A partial wake lock keeps the CPU running with the screen off. The timeout 12 * 60 * 60
         * * 1000 = 43,200,000 ms lets it lapse on its own if onDestroy never releases it; the
         * result reports whether it is held.
         */
        internal fun initWakeLock(service: FloatingWindowService): Boolean {
            val powerManager = service.getSystemService(Context.POWER_SERVICE) as PowerManager
            service.wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "FloatingWindowService:WakeLock"
            )
            service.wakeLock.acquire(12 * 60 * 60 * 1000L) // 12小时
            AppLogger.logger.debug("WakeLock 初始化完成")
            return service.wakeLock.isHeld
        }

        /**
         * Must run after initViewModel, since it both passes and observes service.viewModel; the
         * overlay gets a fresh FloatingLifecycleOwner.
         */
        internal fun initWindowManager(service: FloatingWindowService) {
            val wm = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            service.floatingWindow = FloatingViewManager(
                service = service,
                windowManager = wm,
                viewModel = service.viewModel,
                scope = service.coroutineScope,
                lifecycleOwner = FloatingLifecycleOwner(),
            )
            val uiState = service.viewModel.uiStateFlow
            val floatingWindow = service.floatingWindow
            // 将界面状态同步到悬浮窗
            service.coroutineScope.launch {
                // Rendering continues for as long as the flow emits, until the shared scope is
                // cancelled by the stop action or onDestroy.
                uiState.collect { state -> floatingWindow.render(state) }
            }
            AppLogger.logger.debug("WindowManager 初始化完成")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.logger.info("onStartCommand action=${intent?.action} startId=$startId flags=$flags")
        // Cancelling the scope first halts unfinished startup and collectors; START_NOT_STICKY
        // then keeps the system from recreating the service. Any other start returns START_STICKY,
        // so a killed service may be recreated with a null intent, running onCreate again.
        if (intent?.action == "STOP_SERVICE") {
            coroutineScope.cancel()
            stopSelf()
            return START_NOT_STICKY
        }
        return START_STICKY
    }

    /**
     * The wake lock is released only if still held, since releasing an unheld lock throws. An
     * exception in any step skips the steps after it, including cancelling the scope, but it is
     * logged and super.onDestroy still runs.
     */
    override fun onDestroy() {
        AppLogger.logger.info("FloatingWindowService 正在销毁")
        try {
            if (::liveSessionManager.isInitialized) liveSessionManager.release()
            if (::floatingWindow.isInitialized) floatingWindow.removeWindowViews()
            if (::wakeLock.isInitialized && wakeLock.isHeld) wakeLock.release()
            coroutineScope.cancel()
        } catch (e: Exception) {
            AppLogger.logger.errorWithThrowable("清理资源时发生异常", throwable = e)
        } finally {
            AppLogger.logger.info("FloatingWindowService 销毁完成")
        }
        super.onDestroy()
    }
}
