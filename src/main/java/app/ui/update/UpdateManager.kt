package app.ui.update

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import app.logging.AppLogger
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Where the app update stands: nothing running, or an APK download at [Downloading.progress] %. */
sealed interface UpdateState {
    data object Idle : UpdateState
    data class Downloading(val progress: Int) : UpdateState
}

/** The two update states under the names the download starter uses. */
typealias DownloadIdle = UpdateState.Idle
typealias DownloadProgress = UpdateState.Downloading

/** The update manager under the name the user screen's ViewModel takes. */
typealias AppUpdateManager = UpdateManager

/**
 * Downloads a new APK with the system DownloadManager and hands it to the package installer.
 *
 * The download itself is enqueued by the user screen (it sets [downloadId], [apkFile] and
 * registers [downloadObserver] and [downloadReceiver]); this class follows its progress in
 * [state], and when it completes starts the installer intent for [apkFile] through FileProvider
 * (authority `<package>.fileprovider`).
 */
class UpdateManager(val context: Context) {
    val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Volatile
    var downloadId: Long = -1L

    @Volatile
    var apkFile: File? = null

    /** Written by the download starter (DownloadProgress(0)) and by the progress tracking here. */
    val downloadState = MutableStateFlow<UpdateState>(UpdateState.Idle)

    val state: StateFlow<UpdateState> = downloadState

    /** Follows content://downloads/my_downloads: updates the progress, finishes on completion. */
    val downloadObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            checkDownload()
        }
    }

    /** DOWNLOAD_COMPLETE for this download. */
    val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (id != -1L && id == downloadId) checkDownload()
        }
    }

    /**
     * Drops the observer and receiver left from an earlier download. A download still running
     * keeps them.
     */
    fun cleanup() {
        if (downloadState.value is UpdateState.Downloading) return
        unregister()
    }

    private fun unregister() {
        try {
            context.contentResolver.unregisterContentObserver(downloadObserver)
        } catch (e: Exception) {
        }
        try {
            context.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            // not registered
        }
    }

    /** Reads the download's row: progress while it runs; install or reset when it ends. */
    private fun checkDownload() {
        val id = downloadId
        if (id == -1L) return
        val cursor = try {
            downloadManager.query(DownloadManager.Query().setFilterById(id))
        } catch (e: Exception) {
            AppLogger.error("查询下载进度失败", emptyArray(), e)
            null
        } ?: return
        cursor.use {
            if (!it.moveToFirst()) {
                finish(null)
                return
            }
            val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val done = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> finish(apkFile)
                DownloadManager.STATUS_FAILED -> finish(null)
                else -> if (total > 0) {
                    downloadState.value = UpdateState.Downloading((done * 100 / total).toInt().coerceIn(0, 100))
                }
            }
        }
    }

    private fun finish(file: File?) {
        if (downloadId == -1L) return
        downloadId = -1L
        unregister()
        downloadState.value = UpdateState.Idle
        if (file != null && file.exists()) {
            AppLogger.info("APK 下载完成: ${file.absolutePath}")
            install(file)
        } else {
            AppLogger.warn("APK 下载失败")
        }
    }

    /** Opens the system package installer for [file]. */
    fun install(file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.error("无法打开安装程序", emptyArray(), e)
        }
    }
}
