/*
 * Renders an audio player card in Compose and wraps it in a modal bottom sheet for previews.
 * ElAudioPlayer keeps one AudioPlayer per composition, prepares it whenever the url changes and
 * releases it when it leaves composition. While playback is on, it polls the position every 200 ms
 * so the seek bar and time labels recompose. The seek bar does not touch the player directly: it
 * reads position and duration as plain millisecond ints and reports a target millisecond through
 * onSeek, which the card forwards to seekTo. A drag fraction is held locally so the thumb follows
 * the finger until release.
 */
package app.designsystem.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Internal visibility lets other files in the module use these colours; the private ones are used
 * only in this file.
 */
internal val gradientStart = Color(0xFF222B40)
private val gradientEnd = Color(0xFF151A26)
private val borderColor = Color(0x1FFFFFFF)
private val trackColor = Color(0x33FFFFFF)
internal val titleColor = Color(0xFFEAEDF6)
internal val timeColor = Color(0xFFB4BCCD)
internal val subtitleColor = Color(0xFF828BA0)

/** Container colour of the preview sheets, the dark end of the player gradient. */
val SheetContainerColor = gradientEnd

/**
 * 公共复用的音频播放器面板。
 * 渲染：图标徽标 + 标题/副标题 + 可拖动进度条 + 时间 + 圆形播放/暂停按钮。
 */
@Composable
fun ElAudioPlayer(
    url: String,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
) {
    val context = LocalContext.current
    // remember has no key, so the same AudioPlayer survives recompositions and is not rebuilt when
    // the context changes.
    val player = remember { AudioPlayer(context) }
    // The Unit key runs this effect once, so release is called a single time, when the card leaves
    // composition, for the instance created by the remember above.
    DisposableEffect(Unit) { onDispose { player.release() } }
    // Keyed on url, so prepare runs on first composition and again on every url change, and the
    // previous effect's coroutine is cancelled first.
    LaunchedEffect(url) {
        player.prepare(url)
    }
    // Reading isPlaying here makes it the effect key: flipping to true starts the polling loop,
    // and flipping to false restarts the effect so the while check exits at once.
    val playing = player.isPlaying
    LaunchedEffect(playing) {
        // The loop re-checks isPlaying on each pass, so polling stops within about 200 ms of a
        // pause even before the key change restarts the effect.
        while (player.isPlaying) {
            player.refreshPosition()
            delay(200L)
        }
    }
    val primary = MaterialTheme.colorScheme.primary
    // Blends the primary colour 22% toward black, giving the darker end of the gradients on the
    // progress fill and the play button.
    val primaryEnd = lerp(primary, Color.Black, 0.22f)
    val primaryOn = MaterialTheme.colorScheme.onPrimary
    val durationMs = player.durationMs
    val positionMs = player.positionMs
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(Brush.verticalGradient(listOf(gradientStart, gradientEnd)))
            .border(1.dp, borderColor, RoundedCornerShape(22.dp))
            .padding(horizontal = 18.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, trackColor, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) { EqualizerGlyph(primary) }
            Spacer(Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    title,
                    color = titleColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    subtitle,
                    color = subtitleColor,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // Seeking stays disabled until the player reports a positive duration, so taps and drags
        // before prepare finishes are ignored.
        ElAudioSeekBar(
            positionMs = positionMs.intValue,
            durationMs = durationMs.intValue,
            enabled = durationMs.intValue > 0,
            startColor = primary,
            endColor = primaryEnd,
            onSeek = { player.seekTo(it) },
        )
        Spacer(Modifier.height(6.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
            Text(formatTime(positionMs.intValue), color = timeColor, style = MaterialTheme.typography.labelSmall)
            // The weighted spacer takes all remaining width, pushing the duration label to the
            // right edge.
            Spacer(Modifier.weight(1f))
            Text(formatTime(durationMs.intValue), color = subtitleColor, style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.height(12.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The whole 58 dp circle is the tap target; the glyph inside switches on isPlaying, so
            // it changes whenever that value changes.
            Box(
                modifier = Modifier
                    .size(58.dp)
                    .clip(CircleShape)
                    .background(Brush.linearGradient(listOf(primary, primaryEnd)))
                    .clickable { player.togglePlay() },
                contentAlignment = Alignment.Center,
            ) { PlayPauseGlyph(player.isPlaying, primaryOn) }
        }
    }
}

/**
 * 音频预览底部面板：Modal Bottom Sheet，展示统一的音频播放器。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ElAudioPreviewSheet(
    url: String,
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    header: String,
) {
    // skipPartiallyExpanded makes the sheet open fully expanded instead of stopping at a
    // half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = gradientEnd,
    ) {
        Text(header, color = titleColor)
        // The player lives inside the sheet content, so it is created when the sheet composes and
        // released once the sheet content leaves composition after dismissal.
        ElAudioPlayer(
            url = url,
            title = title,
            subtitle = subtitle,
            modifier = Modifier,
        )
    }
}

/** 可拖动的进度条 */
@Composable
private fun ElAudioSeekBar(
    positionMs: Int,
    durationMs: Int,
    enabled: Boolean,
    startColor: Color,
    endColor: Color,
    onSeek: (Int) -> Unit,
) {
    // dragProgress >= 0 表示正在拖动。
    val sizeWidth = remember { mutableFloatStateOf(0f) }
    // The initial value of -1 marks that no drag is in progress; a drag writes a fraction between
    // 0 and 1.
    val dragProgress = remember { mutableFloatStateOf(-1f) }
    val isDragging = dragProgress.floatValue >= 0f
    // While dragging, the drag fraction wins over the player position, so the 200 ms refreshes
    // cannot pull the thumb back. Otherwise, for example, 30000 of 120000 ms gives 0.25, and a
    // zero duration gives 0.
    val progress = if (isDragging) {
        dragProgress.floatValue
    } else if (durationMs > 0) {
        (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
    } else {
        0f
    }
    val density = LocalDensity.current
    // The thumb grows from 12 dp to 16 dp while dragging, and the size change is animated.
    val thumbSize = animateDpAsState(if (isDragging) 16.dp else 12.dp, label = "thumb").value
    val thumbPx = with(density) { thumbSize.toPx() }
    // Centres the thumb on the progress point, clamped to stay inside the bar. With a width of 300
    // px and a thumb of 36 px: 0.5 gives 132, 0 gives -18, clamped to 0, and 1 gives 282, clamped
    // to 264.
    val thumbX = (progress * sizeWidth.floatValue - thumbPx / 2f).coerceIn(
        0f,
        (sizeWidth.floatValue - thumbPx).coerceAtLeast(0f),
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .onSizeChanged { sizeWidth.floatValue = it.width.toFloat() }
            .pointerInput(enabled, durationMs) {
                detectTapGestures(onTap = { offset ->
                    if (enabled && sizeWidth.floatValue > 0f) {
                        // A tap at 75 px on a 300 px bar gives 0.25, which becomes 30000 ms for a
                        // 120000 ms track.
                        val fraction = (offset.x / sizeWidth.floatValue).coerceIn(0f, 1f)
                        onSeek((fraction * durationMs).toInt())
                    }
                })
            }
            .pointerInput(enabled, durationMs) {
                detectHorizontalDragGestures(
                    onHorizontalDrag = { change, _ ->
                        if (enabled && sizeWidth.floatValue > 0f) {
                            // Consuming the change stops other pointer handlers from also acting
                            // on this horizontal movement.
                            change.consume()
                            dragProgress.floatValue = (change.position.x / sizeWidth.floatValue).coerceIn(0f, 1f)
                        }
                    },
                    onDragEnd = {
                        if (dragProgress.floatValue >= 0f && durationMs > 0) {
                            // The seek is sent only once, at drag end, rather than on every move.
                            // The reset to -1 afterwards hands the thumb back to the player
                            // position, and cancelling resets it without seeking.
                            onSeek((dragProgress.floatValue * durationMs).toInt())
                        }
                        dragProgress.floatValue = -1f
                    },
                    onDragCancel = {
                        dragProgress.floatValue = -1f
                    },
                )
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        // track
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(trackColor),
        )
        // progress
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Brush.linearGradient(listOf(startColor, endColor))),
        )
        // thumb
        Box(
            modifier = Modifier
                .offset { IntOffset(thumbX.roundToInt(), 0) }
                .size(thumbSize)
                .clip(CircleShape)
                .background(Color.White)
                .border(1.dp, startColor, CircleShape),
        )
    }
}

/** 音符/柱状图徽标图标 */
@Composable
private fun EqualizerGlyph(color: Color) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.5.dp),
    ) {
        // Four fixed bar heights form a static equalizer icon; the bars are not animated.
        listOf(8.dp, 16.dp, 11.dp, 18.dp).forEach { h ->
            Box(modifier = Modifier.size(width = 3.dp, height = h).clip(RoundedCornerShape(2.dp)).background(color))
        }
    }
}

/** 播放时画两条竖条（暂停），否则画播放三角 */
@Composable
private fun PlayPauseGlyph(playing: Boolean, color: Color) {
    // While playing, two 5 × 22 dp bars draw a pause sign; otherwise the filled play arrow is
    // shown.
    if (playing) {
        Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.Top) {
            repeat(2) {
                Box(modifier = Modifier.size(width = 5.dp, height = 22.dp).clip(RoundedCornerShape(2.dp)).background(color))
            }
        }
    } else {
        Icon(Icons.Filled.PlayArrow, contentDescription = "播放", modifier = Modifier.size(26.dp), tint = color)
    }
}

private fun formatTime(ms: Int): String {
    // Integer division drops leftover milliseconds, and negative input is clamped to zero. For
    // example, 125400 ms gives 125 s, which becomes 02:05.
    val totalSec = (ms / 1000).coerceAtLeast(0)
    // Minutes do not wrap at an hour, so 3725000 ms displays as 62:05.
    val m = totalSec / 60
    val s = totalSec % 60
    return String.format("%02d:%02d", m, s)
}
