package app.login

import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.lifecycle.viewModelScope
import app.callback.ValueCallback
import app.compose.core.DescriptorBuildAction
import app.logging.AppLogger
import app.navigation.Navigator
import app.navigation2.TabItem
import app.serialization.CustomSerializer
import app.ui.update.DownloadIdle
import app.ui.update.DownloadProgress
import app.validation.ValidatorSet
import app.voice.AppVersion
import com.gartavo.ealive.core.model.SegmentVariant
import feature.user.ChangePwdViewModel
import feature.user.UserViewModel
import feature.live.setup.SetupOption
import feature.live.setup.SetupStateAction
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import talent.ui.TalentUiState
import talent.ui.TalentViewModel
import app.clone.ui.RefTextPreset
import app.clone.ui.ToggleHandlers

class ActionRunner(val t: Any?, val u: Any?, val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val phone = (u as MutableState<*>).value as String
                with(t as SettingsManager) {
                    mutableState.update { it.copy(errorMessage = null) }
                    val validationResult = when {
                        phone.isBlank() -> ErrorState(message = "请输入手机号")
                        phone.length != 11 -> ErrorState(message = "手机号格式不正确")
                        !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches() -> ErrorState(message = "手机号格式不正确")
                        else -> ValidResult
                    }
                    if (validationResult is ValidResult) viewModelScope.launch { sendCode(phone) }
                    else mutableState.update { it.copy(errorMessage = validationResult.message) }
                }
            }
            1 -> {
                val phone = (u as MutableState<*>).value as String
                with(t as RegisterViewModel) {
                    mutableState.update { it.copy(errorMessage = null) }
                    val validationResult = when {
                        phone.isBlank() -> ErrorState(message = "请输入手机号")
                        phone.length != 11 -> ErrorState(message = "手机号格式不正确")
                        !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches() -> ErrorState(message = "手机号格式不正确")
                        else -> ValidResult
                    }
                    if (validationResult is ValidResult) viewModelScope.launch { sendCode(phone) }
                    else mutableState.update { it.copy(errorMessage = validationResult.message) }
                }
            }
            2 -> {
                (t as ToggleHandlers).let { it.uiState.update { state -> state.copy(text = null, label = null) } }
                (u as MutableState<String>).value = ""
            }
            3 -> (t as (String) -> Unit).invoke((u as RefTextPreset).text)
            4 -> (t as (Any?) -> Unit).invoke(SetupStateAction(u as SetupOption, 23))
            5 -> (t as (String?) -> Unit).invoke(u as String?)
            6 -> return AnimateAsStateKt.a(t as o4.i_2<Any?>, u)
            7 -> return LazyStaggeredGridItemProviderKt.b(t as State<*>, u as LazyStaggeredGridState)
            8 -> return TextFieldSelectionState.b(t as TextFieldSelectionState, u as Handle)
            9 -> return TextFieldSelectionState_androidKt.c(t as m4.v, u as (Any?) -> Unit)
            10 -> return ComposerImpl.a(t as ComposerImpl, u as MovableContentStateReference)
            11 -> return Recomposer.d(t as r.X_2<Any>, u as ControlledComposition)
            12 -> return CompositionErrorContextImpl.a(t as CompositionErrorContextImpl, u)
            13 -> (t as f.f_2).c = u as () -> Unit
            14 -> (t as f.j_2).d = u as (Any?, Any?) -> Unit
            15 -> {
                (u as MutableState<Boolean>).value = false
                (t as TalentViewModel).apply { loadJob?.cancel(); loadJob = null; mutableState.update { it.copy(isCreatingTalent = false) } }
            }
            16 -> (t as ValueCallback).invoke((u as MutableState<*>).value)
            17 -> if (!((t as State<*>).value as TalentUiState).isDeleting) (u as MutableState<Boolean>).value = false
            18 -> (t as (Int?) -> Unit).invoke((u as SegmentVariant).id)
            19 -> (t as UserViewModel).let { it.mutableState.update { state -> state.copy(showPhoneSheet = false) }; it.viewModelScope.launch { it.loadUserInfo() }; (u as () -> Unit).invoke() }
            20 -> {
                val viewModel = t as ChangePwdViewModel
                val version = u as AppVersion
                val appUpdateManager = viewModel.appUpdateManager
                appUpdateManager.cleanup()
                val downloadUrl = version.downloadUrl
                val downloadState = appUpdateManager.downloadState
                // A new download only starts from the idle state
                if (downloadState.value == DownloadIdle) {
                    downloadState.value = DownloadProgress(0)
                    appUpdateManager.apkFile = null
                    val versionCode = version.versionCode
                    val fileName = "sampleapp-update-$versionCode.apk"
                    val context = appUpdateManager.context
                    val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                    val file = File(dir, fileName)
                    dir.mkdirs()
                    if (file.exists()) {
                        file.delete()
                    }
                    val request = DownloadManager.Request(Uri.parse(downloadUrl))
                        .setTitle("正在下载新版本")
                        .setDescription("请稍候...")
                        .setDestinationUri(Uri.fromFile(file))
                        .setNotificationVisibility(1)
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(true)
                    appUpdateManager.downloadId = appUpdateManager.downloadManager.enqueue(request)
                    appUpdateManager.apkFile = file
                    context.contentResolver.registerContentObserver(
                        Uri.parse("content://downloads/my_downloads"), true, appUpdateManager.downloadObserver
                    )
                    val filter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                    // 4: receiver is not exported
                    context.registerReceiver(appUpdateManager.downloadReceiver, filter, 4)
                    AppLogger.log("开始下载 APK: url=$downloadUrl, versionCode=$versionCode, downloadId=${appUpdateManager.downloadId}")
                }
            }
            21 -> {
                val key = (u as TabItem).key
                (t as Navigator).navigate(key)
            }
            22 -> return if ((t as String).isBlank()) u as String? else null
            23 -> {
                val validatorSet = t as ValidatorSet
                val entries = validatorSet.values as Array<Enum<*>>
                val descriptor: x4.d0_2 = x4.z(u as String, entries.size)
                for (entry in entries) {
                    descriptor.k(entry.name, false)
                }
                return descriptor
            }
            24 -> {
                val descriptors = emptyArray<SerialDescriptor>()
                val builder = DescriptorBuildAction(u as CustomSerializer, 19)
                return E3.c_2.o(t as String, v4.j_2.n, descriptors, builder)
            }
            else -> {
                val names = LinkedHashMap<String, Int>()
                val json = u as y4.c_2
                val configuration = json.a
                val descriptor = t as SerialDescriptor
                z4.l_2.m(descriptor, json)
                for (i in 0 until descriptor.elementsCount) {
                    val holder = descriptor.getElementAnnotations(i).filterIsInstance<y4.p_2>().singleOrNull()
                    holder?.names?.forEach { name ->
                        val entity = if (descriptor.kind == v4.i_2.k) "enum value" else "property"
                        if (names.containsKey(name)) {
                            throw kotlinx.serialization.j_2(
                                "The suggested name '$name' for $entity ${descriptor.getElementName(i)} is already one of the names for $entity ${descriptor.getElementName(names.getValue(name))} in $descriptor"
                            )
                        }
                        names[name] = i
                    }
                }
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
        }
        return Unit
    }
}
