/*
 * Builds the audio-capture panel: RecordingControl holds the permission, recorder, timer and error
 * state and switches between the idle layout (RecordIdle) and the live layout (RecordingActive),
 * both built around GlowOrb. A recording goes to a fixed cache file through MediaRecorder and is
 * timed by a one-second loop, while AmplitudeSampler is given the shared sample list that Waveform
 * draws. An upload goes through the system content picker, is checked for size and length on the
 * IO dispatcher and is then passed to AudioImporter. Both paths end in toMessage or an AudioError,
 * so onRecorded receives only non-error results, and failures show as red text under the controls.
 */
package app.audio

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.outlined.FileUpload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ====================================================================
// 录制控制：光环按钮 + 变体布局
// ====================================================================

@Composable
fun GlowOrb(
        icon: ImageVector,
        label: String,
        enabled: Boolean,
        filled: Boolean, // 录制中：光环脉动
        onClick: () -> Unit,
        size: Dp = 92.dp,
) {
    // Both animations always run; filled only decides whether their values are used. When filled,
    // the halo pulses between 1.0× and 1.18× scale and between 0.22 and 0.50 alpha, taking 1100 ms
    // each way. Otherwise the halo stays still at alpha 0.28.
    val transition = rememberInfiniteTransition(label = "orbPulse")
    val halo by
            transition.animateFloat(
                    initialValue = 1f,
                    targetValue = 1.18f,
                    animationSpec =
                            infiniteRepeatable(
                                    tween(1100),
                                    repeatMode = RepeatMode.Reverse,
                            ),
                    label = "haloScale",
            )
    val haloAlpha by
            transition.animateFloat(
                    initialValue = 0.22f,
                    targetValue = 0.50f,
                    animationSpec =
                            infiniteRepeatable(
                                    tween(1100),
                                    repeatMode = RepeatMode.Reverse,
                            ),
                    label = "haloAlpha",
            )
    val glowAlpha = if (filled) haloAlpha else 0.28f
    val haloScale = if (filled) halo else 1f

    val accent = StudioAccents.accent
    val accentDeep = StudioAccents.accentDeep
    val onBtn = StudioAccents.onAccent

    // The halo is drawn first at 1.7× the button size, so at the default 92 dp it spans about 156
    // dp and reaches about 185 dp at peak scale. Scaling doesn't change the layout size, so the
    // pulse never moves nearby content.
    Box(contentAlignment = Alignment.Center) {
        Box(
                Modifier.size(size * 1.7f)
                        .scale(haloScale)
                        .background(
                                brush =
                                        Brush.radialGradient(
                                                colors = listOf(accent.copy(alpha = glowAlpha), Color.Transparent)
                                        ),
                                shape = CircleShape
                        )
        )
        // enabled only swaps the gradient to fixed grey tones. The click handler stays attached
        // either way, so the caller decides what a tap does while disabled.
        Box(
                modifier =
                        Modifier.size(size)
                                .clip(CircleShape)
                                .background(
                                        Brush.linearGradient(
                                                if (enabled) listOf(accent, accentDeep)
                                                else listOf(Color(0xFF3A4152), Color(0xFF2A303D))
                                        )
                                )
                                .border(1.dp, Color.White.copy(alpha = 0.18f), CircleShape)
                                .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
        ) {
            // The icon takes 42% of the button diameter, about 38.6 dp at the default size, and
            // label doubles as its accessibility description.
            Icon(
                    icon,
                    contentDescription = label,
                    Modifier.size(size * 0.42f),
                    tint = onBtn
            )
        }
    }
}

/** 空闲时：左侧上传 + 中央录制 */
@Composable
fun RecordIdle(
        enabled: Boolean,
        onRecord: () -> Unit,
        onUpload: () -> Unit,
) {
    // The outer Box fills the width so the upload column can sit at the left edge while the record
    // orb stays centred on its own.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // 上传占位（左侧）
        Column(
                Modifier.align(Alignment.CenterStart)
                        .padding(start = 14.dp)
                        .clickable(onClick = onUpload)
                        .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                    Modifier.size(52.dp)
                            .clip(CircleShape)
                            .border(1.dp, StudioPalette.outline, CircleShape),
                    contentAlignment = Alignment.Center
            ) {
                Icon(
                        Icons.Outlined.FileUpload,
                        contentDescription = "上传音频",
                        Modifier.size(22.dp),
                        tint = StudioPalette.textSecondary
                )
            }
            Spacer(Modifier.height(6.dp))
            Text(
                    "上传",
                    color = StudioPalette.textMuted,
                    style = MaterialTheme.typography.labelSmall
            )
        }
        // 录制按钮（中央）
        Column(
                Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // filled is fixed to false here, so the idle orb shows the still halo. enabled
            // reflects microphone permission, which also picks the caption below.
            GlowOrb(
                    icon = Icons.Filled.Mic,
                    label = "开始录制",
                    enabled = enabled,
                    filled = false,
                    onClick = onRecord
            )
            Spacer(Modifier.height(12.dp))
            Text(
                    if (enabled) "点击录制" else "授予麦克风权限",
                    color = StudioPalette.textSecondary,
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Medium
            )
        }
    }
}

/** 录制中：波形 + 计时 + 停止按钮 */
@Composable
fun RecordingActive(
        seconds: Int,
        samples: SnapshotStateList<Float>,
        onStop: () -> Unit,
) {
    Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
    ) {
        Waveform(
                samples,
                Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 20.dp)
        )
        Spacer(Modifier.height(14.dp))
        Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                    Modifier.size(7.dp)
                            .clip(CircleShape)
                            .background(StudioPalette.danger)
            )
            // Whole seconds become minutes and seconds, e.g. 75 becomes "01:15". From 6000 seconds
            // on, the minutes field grows past two digits.
            Text(
                    "%02d:%02d".format(seconds / 60, seconds % 60),
                    color = StudioPalette.textPrimary,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(Modifier.height(16.dp))
        // filled = true keeps the pulsing halo on for as long as this layout is shown.
        GlowOrb(
                icon = Icons.Filled.Stop,
                label = "停止录制",
                enabled = true,
                filled = true,
                onClick = onStop
        )
        Spacer(Modifier.height(12.dp))
        Text(
                "点击停止录制",
                color = StudioPalette.textMuted,
                style = MaterialTheme.typography.labelMedium
        )
    }
}

/** 录制入口：权限申请、录音、本地上传与错误提示 */
@Composable
fun RecordingControl(onRecorded: (AudioResult) -> Unit, onRecordingChange: ((Boolean) -> Unit)?) {
    // Any message set here is shown under whichever layout is active. It is cleared when an upload
    // starts or a recording starts successfully.
    var recError by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    // Read once on first composition; later changes arrive only through the permission launcher's
    // result.
    var hasPermission by remember {
        mutableStateOf(
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
        )
    }
    val permissionLauncher =
            rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    onResult = { granted -> hasPermission = granted }
            )
    // Keyed on Unit, so the prompt appears automatically only on first composition; after that
    // only the record button asks again.
    LaunchedEffect(Unit) {
        if (!hasPermission) {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    // Recording and recorder are kept as State objects, not just delegated vars, so
    // AmplitudeSampler and the dispose handler read current values rather than ones captured when
    // they were created.
    val recordingState = remember { mutableStateOf(false) }
    var isRecording by recordingState
    var durationSec by remember { mutableStateOf(0) }
    val recorderState = remember { mutableStateOf<MediaRecorder?>(null) }
    var recorder by recorderState
    // Holds the current recording's file path, or the picked URI string after an upload. When a
    // recording stops, it becomes the path given to toMessage.
    var outputPath by remember { mutableStateOf("") }
    val samples = remember { mutableStateListOf<Float>() }
    // Reports every change of the flag to the optional listener, including the initial false on
    // first composition.
    LaunchedEffect(isRecording) { onRecordingChange?.invoke(isRecording) }
    val streamScope = rememberCoroutineScope()
    // Runs only when the control leaves composition. A recorder still held is stopped and
    // released, and a RuntimeException from stop() is swallowed so release() still runs.
    DisposableEffect(Unit) {
        onDispose {
            recorderState.value?.let { r ->
                try {
                    r.stop()
                } catch (e: RuntimeException) {
                }
                r.release()
            }
            recorderState.value = null
        }
    }

    // 本地上传：校验大小与时长后回传
    val uploadLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) {
                    // Runs in the composition's scope, so leaving the screen cancels a check or
                    // import in progress. The file reads run on the IO dispatcher.
                    streamScope.launch {
                        val check =
                                withContext(Dispatchers.IO) {
                                    // Size comes from the asset descriptor's length. A null
                                    // descriptor or any exception counts as 0 bytes, which passes
                                    // the size limit.
                                    val bytes =
                                            try {
                                                context.contentResolver
                                                        .openAssetFileDescriptor(uri, "r")
                                                        ?.use { it.length } ?: 0L
                                            } catch (e: Exception) {
                                                0L
                                            }
                                    // Duration is read in milliseconds. A missing, non-numeric or
                                    // unreadable value becomes 0 and is rejected as too short. The
                                    // retriever is released in finally on every path.
                                    val retriever = MediaMetadataRetriever()
                                    val durationMs =
                                            try {
                                                retriever.setDataSource(context, uri)
                                                retriever
                                                        .extractMetadata(
                                                                MediaMetadataRetriever.METADATA_KEY_DURATION
                                                        )
                                                        ?.toLongOrNull() ?: 0L
                                            } catch (e: RuntimeException) {
                                                0L
                                            } finally {
                                                retriever.release()
                                            }
                                    when {
                                        // Size is checked before length, so a 25 MB file lasting
                                        // 10 s is TooBig. The limit is 20 × 1024 × 1024 =
                                        // 20,971,520 bytes. The 5,000–15,000 ms range is inclusive
                                        // at both ends, so 4,999 ms or 15,001 ms gives TooShort.
                                        bytes > 20L * 1024 * 1024 -> LiveSetupViewModel.TooBig
                                        durationMs !in 5_000L..15_000L -> LiveSetupViewModel.TooShort
                                        else -> LiveSetupViewModel.Ok
                                    }
                                }
                        // On success the picked audio is copied into the cache (AudioImporter),
                        // so the caller gets a file path, not the content URI string.
                        when (val result = if (check != LiveSetupViewModel.Ok) check.toMessage("")
                                else withContext(Dispatchers.IO) { AudioImporter(context, uri).importAudio() }) {
                            is AudioError -> recError = result.message
                            else -> {
                                // Reached only when neither the check nor the import produced an
                                // AudioError. A failed check's toMessage("") is always an
                                // AudioError, so its empty path never reaches onRecorded.
                                outputPath = uri.toString()
                                recError = null
                                onRecorded(result)
                            }
                        }
                    }
                }
            }

    // 计时
    LaunchedEffect(isRecording) {
        // The effect restarts whenever isRecording changes, and when it turns false the loop is
        // cancelled. Only whole seconds are counted, so a recording stopped at 4.9 s reads 4.
        while (isRecording) {
            delay(1000)
            durationSec += 1
        }
    }
    // 波形采样
    LaunchedEffect(isRecording) { AmplitudeSampler(samples, recordingState, recorderState)(this) }

    Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
    ) {
        if (isRecording) {
            // Stopping judges validity by the timer alone. durationSec in 5..15 gives AudioSuccess
            // with outputPath, and anything else gives the TooShort error. For example, stopping
            // at 15.6 s (counter 15) passes, while stopping at 16.2 s (counter 16) fails.
            RecordingActive(
                    durationSec,
                    samples,
                    onStop = {
                        recorder?.let { mediaRecorder ->
                            try {
                                mediaRecorder.stop()
                            } catch (e: RuntimeException) {
                                // 未采集到有效数据时 stop() 会抛出异常
                            }
                            // release() runs even if stop() threw. The reference is then cleared
                            // so the dispose handler won't stop or release this recorder again.
                            mediaRecorder.release()
                        }
                        recorder = null
                        isRecording = false
                        val check =
                                if (durationSec in 5..15) LiveSetupViewModel.Ok
                                else LiveSetupViewModel.TooShort
                        when (val result = check.toMessage(outputPath)) {
                            is AudioError -> recError = result.message
                            else -> onRecorded(result)
                        }
                    }
            )
        } else {
            // The orb's look follows hasPermission, but taps always arrive. Without permission, a
            // tap asks for it again instead of recording.
            RecordIdle(
                    enabled = hasPermission,
                    onRecord = {
                        if (!hasPermission) {
                            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        } else {
                            // Every recording uses the same cache file name, so each new recording
                            // overwrites the previous one at the same path.
                            val file = File(context.cacheDir, "voice_record.m4a")
                            // API 31 (S) and later build the recorder with a context; older
                            // versions only have the deprecated no-argument constructor.
                            @Suppress("DEPRECATION")
                            val mediaRecorder =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context)
                                    else MediaRecorder()
                            try {
                                // MediaRecorder needs this order: audio source, then output
                                // format, then encoder and output file, then prepare() before
                                // start(). Calls out of order throw IllegalStateException.
                                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                                mediaRecorder.setOutputFile(file.absolutePath)
                                mediaRecorder.prepare()
                                mediaRecorder.start()
                                // State is set only after start() succeeds, so a failed setup
                                // leaves the control idle. The counter is reset before isRecording
                                // flips and restarts the timer effect.
                                recorder = mediaRecorder
                                outputPath = file.absolutePath
                                recError = null
                                durationSec = 0
                                isRecording = true
                            } catch (e: Exception) {
                                // A failed setup releases the recorder it created and shows the
                                // exception's message. A null message leaves no error text.
                                mediaRecorder.release()
                                recError = e.message
                            }
                        }
                    },
                    onUpload = {
                        recError = null
                        uploadLauncher.launch("audio/*")
                    }
            )
        }

        // 错误提示
        recError?.let {
            // Placed after both layouts, so the message stays visible when the view switches
            // between idle and recording.
            Spacer(Modifier.height(12.dp))
            Text(it, color = StudioPalette.danger, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Fills the modifier's area with a Canvas whose drawing is passed to LevelBarsDrawer, along with
 * 0, the accent colour and the sample list.
 */
@Composable
fun Waveform(samples: SnapshotStateList<Float>, modifier: Modifier) {
    val primary = StudioAccents.accent
    // The bars AmplitudeSampler collects, drawn by LevelBarsDrawer in its 56 slots.
    Canvas(modifier) { LevelBarsDrawer(0, primary, samples).drawScope(this) }
}

/**
 * Maps a check result to what callers receive. Only Ok uses path, producing AudioSuccess. TooBig
 * and TooShort ignore the path and return fixed user-facing error messages. The when has no else
 * branch, so it must cover every value of the type.
 */
fun LiveSetupViewModel.toMessage(
        path: String,
): AudioResult =
        when (this) {
            LiveSetupViewModel.Ok -> AudioSuccess(path)
            LiveSetupViewModel.TooBig -> AudioError("音频文件过大，请选择 20MB 以内的文件")
            LiveSetupViewModel.TooShort -> AudioError("上传的音频长度需在5~15秒之间")
        }
