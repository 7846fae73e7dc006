/*
 * Runs a UI callback chosen by an integer kind, using two untyped captured values t and u that
 * invoke casts to the types that kind expects. Kinds 0 and 1 check a phone number held in a
 * MutableState. If it passes, they start sendCode in the view model's scope; if not, they publish
 * an error. Kind 20 queues an APK download through DownloadManager and registers listeners for it.
 * Kind 22 is the only branch that returns something other than Unit. The casts are unchecked, so
 * pairing a kind with values of the wrong types throws ClassCastException when invoked.
 */
package app.login

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.navigation.Navigator
import app.navigation2.TabItem
import app.ui.update.DownloadIdle
import app.ui.update.DownloadProgress
import app.voice.AppVersion
import com.gartavo.ealive.core.model.SegmentVariant
import feature.user.UserViewModel
import feature.live.setup.LiveSetupViewModel
import feature.live.setup.SetupStateAction
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import talent.ui.TalentUiState
import talent.ui.TalentViewModel
import app.clone.ui.RefTextPreset

class ActionRunner(val t: Any?, val u: Any?, val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val phone = (u as MutableState<*>).value as String
                // Clearing errorMessage before the checks means a passing number leaves no old
                // message behind, while a failing one replaces it.
                with(t as ForgetPasswordViewModel) {
                    mutableUiState.update { it.copy(errorMessage = null) }
                    // The checks run in order, so blank input gets the first message and "12345"
                    // fails on length before the pattern is tried.
                    val validationResult = when {
                        phone.isBlank() -> ErrorState(message = "请输入手机号")
                        phone.length != 11 -> ErrorState(message = "手机号格式不正确")
                        // The pattern accepts exactly eleven digits: a 1, then a digit from 3 to
                        // 9, then nine more. "12345678901" has the right length but fails here
                        // because its second digit is 2.
                        !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches() -> ErrorState(message = "手机号格式不正确")
                        else -> ValidResult
                    }
                    // sendCode runs in a coroutine on the view model's scope, so invoke returns at
                    // once.
                    if (validationResult is ValidResult) viewModelScope.launch { sendCode(phone) }
                    else mutableUiState.update { it.copy(errorMessage = validationResult.errorMessage()) }
                }
            }
            // These are the same checks as kind 0, applied to RegisterViewModel's uiState.
            1 -> {
                val phone = (u as MutableState<*>).value as String
                with(t as RegisterViewModel) {
                    uiState.update { it.copy(errorMessage = null) }
                    val validationResult = when {
                        phone.isBlank() -> ErrorState(message = "请输入手机号")
                        phone.length != 11 -> ErrorState(message = "手机号格式不正确")
                        !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches() -> ErrorState(message = "手机号格式不正确")
                        else -> ValidResult
                    }
                    if (validationResult is ValidResult) viewModelScope.launch { sendCode(phone) }
                    else uiState.update { it.copy(errorMessage = validationResult.errorMessage()) }
                }
            }
            3 -> (t as (String) -> Unit).invoke((u as RefTextPreset).text)
            4 -> (t as (Any?) -> Unit).invoke(SetupStateAction(u as LiveSetupViewModel, 23))
            5 -> (t as (String?) -> Unit).invoke(u as String?)
            // Stops generation by resetting the caller's flag, cancelling and dropping loadJob so
            // a later load starts fresh, and clearing isGenerating.
            15 -> {
                (u as MutableState<Boolean>).value = false
                (t as TalentViewModel).apply { loadJob?.cancel(); loadJob = null; mutableState.update { it.copy(isGenerating = false) } }
            }
            16 -> (t as (Any?) -> Unit).invoke((u as MutableState<*>).value)
            // A dismiss is ignored while isDeleting is true, so the flag stays set until deletion
            // ends.
            17 -> if (!((t as State<*>).value as TalentUiState).isDeleting) (u as MutableState<Boolean>).value = false
            18 -> (t as (Int?) -> Unit).invoke((u as SegmentVariant).id)
            20 -> {
                val viewModel = t as UserViewModel
                val version = u as AppVersion
                val appUpdateManager = viewModel.appUpdateManager
                // cleanup runs on every invocation, before the idle check.
                appUpdateManager.cleanup()
                val downloadUrl = version.downloadUrl
                val downloadState = appUpdateManager.downloadState
                // A new download only starts from the idle state
                if (downloadState.value == DownloadIdle) {
                    // Leaving DownloadIdle at once means a later invocation skips this block until
                    // the state returns to idle.
                    downloadState.value = DownloadProgress(0)
                    appUpdateManager.apkFile = null
                    val versionCode = version.versionCode
                    // With versionCode 42, the file is named sampleapp-update-42.apk.
                    val fileName = "sampleapp-update-$versionCode.apk"
                    val context = appUpdateManager.context
                    // Falls back to internal filesDir when getExternalFilesDir returns null.
                    val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                    val file = File(dir, fileName)
                    dir.mkdirs()
                    // A leftover file with the same name is removed so the download writes to a
                    // fresh path.
                    if (file.exists()) {
                        file.delete()
                    }
                    val request = DownloadManager.Request(Uri.parse(downloadUrl))
                        .setTitle("正在下载新版本")
                        .setDescription("请稍候...")
                        .setDestinationUri(Uri.fromFile(file))
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(true)
                    // enqueue returns the id under which DownloadManager tracks this request;
                    // apkFile is set only after that.
                    appUpdateManager.downloadId = appUpdateManager.downloadManager.enqueue(request)
                    appUpdateManager.apkFile = file
                    // Progress is watched through a content observer on the downloads URI, and
                    // completion through a receiver for DOWNLOAD_COMPLETE registered as not
                    // exported.
                    context.contentResolver.registerContentObserver(
                        Uri.parse("content://downloads/my_downloads"), true, appUpdateManager.downloadObserver
                    )
                    val filter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                    context.registerReceiver(appUpdateManager.downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                    AppLogger.log("开始下载 APK: url=$downloadUrl, versionCode=$versionCode, downloadId=${appUpdateManager.downloadId}")
                }
            }
            21 -> {
                val key = (u as TabItem).key
                (t as Navigator).navigate(key)
            }
            // Returns u when t is blank and null otherwise; for example, t = " " yields u.
            22 -> return if ((t as String).isBlank()) u as String? else null
        }
        // Every other kind, including kinds with no branch, yields Unit.
        return Unit
    }
}
