/*
 * Builds a card for comparing the user's recording with an AI preview: it switches between the two
 * tracks and scrubs through whichever one is selected. AudioComparePlayer owns a single
 * AudioPlayerController for its time in composition. It prepares both paths through keyed effects,
 * polls progress while playing, and releases the controller on dispose. It reads the controller's
 * track, position and duration, then passes plain values and callbacks down to PlayerCard, which
 * lays out the switch, label, SeekBar, time labels and PlayButton. The child composables keep no
 * playback state; SeekBar holds only its own measured width and drag preview.
 */
package app.audio

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.GraphicEq
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * 试听播放器组件
 *
 * 调用方传入音频路径，组件内部负责播放控制：
 *   [AudioComparePlayer] 原声 vs AI 克隆。
 */

// ──────────────────────────── 原声 vs AI 对比播放器 ────────────────────────────

/**
 * 原声 vs AI 克隆试听对比。
 *
 * 上下平铺——上方分段开关 + 当前轨道信息，下方共用进度条 + 播放键。
 * AI 就绪后可一键对比。
 */
@Composable
fun AudioComparePlayer(
    originalAudioPath: String,
    aiPreviewAudioPath: String,
    modifier: Modifier = Modifier,
    notify: Boolean = true,
) {
    val context = LocalContext.current
    // remember keeps one controller across recompositions, so the effects below and the dispose
    // block all act on that same instance.
    val player = remember { AudioPlayerController(context) }
    // True once the path has any non-whitespace character; it drives the AI segment's text colour
    // and the hint text in PlayerCard.
    val aiReady = aiPreviewAudioPath.isNotBlank()

    // 资源清理：离开组合时释放播放器
    DisposableEffect(Unit) {
        // Keyed on Unit, so this effect is set up once and release runs only when the player
        // leaves composition, not when either path changes.
        onDispose { player.release() }
    }
    // Keyed on the path, so a new original path cancels the previous prepare and runs again with
    // the new file.
    LaunchedEffect(originalAudioPath) { player.prepare(originalAudioPath) }
    // Runs again whenever the AI path changes, for example from blank to a generated file, and
    // passes notify through unchanged.
    LaunchedEffect(aiPreviewAudioPath) { player.prepareAi(aiPreviewAudioPath, notify) }
    // 进度刷新：播放中每 200ms 拉一次
    LaunchedEffect(player.isPlaying()) {
        while (player.isPlaying()) {
            player.refreshProgress()
            delay(200)
        }
    }

    // The caller's modifier is applied only to this wrapper; the card itself always fills the
    // width.
    Column(modifier = modifier.fillMaxWidth()) {
        PlayerCard(
            track = player.track.value,
            aiReady = aiReady,
            playing = player.isPlaying(),
            positionMs = player.positionMs.intValue,
            durationMs = player.durationMs.intValue,
            onTrackSelected = { track -> player.selectTrack(track) },
            onPlayClick = { player.togglePlay() },
            onSeek = { ms -> player.seekTo(ms) },
        )
    }
}

// ──────────────────────────── 子组件 ────────────────────────────

@Composable
private fun PlayButton(
    playing: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(58.dp)
            .clip(RoundedCornerShape(29.dp))
            .background(
                Brush.linearGradient(
                    colors = listOf(StudioAccents.accent, StudioAccents.accentDeep),
                ),
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = if (playing) "暂停" else "播放",
            modifier = Modifier.size(28.dp),
            tint = StudioAccents.onAccent,
        )
    }
}

@Composable
private fun PlayerCard(
    track: CompareTrack,
    aiReady: Boolean,
    playing: Boolean,
    positionMs: Int,
    durationMs: Int,
    onTrackSelected: (CompareTrack) -> Unit,
    onPlayClick: () -> Unit,
    onSeek: (Int) -> Unit,
) {
    // This one comparison picks both the badge icon and the two lines of text below.
    val isAi = track == CompareTrack.AI
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(
                Brush.verticalGradient(
                    colors = listOf(StudioPalette.CARD2, StudioPalette.CARD),
                ),
            )
            .border(1.dp, StudioPalette.HAIRLINE, RoundedCornerShape(22.dp))
            .padding(horizontal = 18.dp, vertical = 16.dp),
    ) {
        SegmentedTracks(
            track = track,
            aiEnabled = aiReady,
            onTrackSelected = onTrackSelected,
        )
        Spacer(Modifier.height(14.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            TrackBadge(if (isAi) Icons.Outlined.GraphicEq else Icons.Outlined.Mic)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    text = if (isAi) "AI 克隆效果" else "我的原声",
                    color = StudioPalette.INK,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = if (isAi) "合成试听 · 测试句" else "你刚刚录制的声音",
                    color = StudioPalette.MUTED,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // Enabled only when durationMs is positive, so taps and drags are ignored until the
        // controller reports a duration.
        SeekBar(
            positionMs = positionMs,
            durationMs = durationMs,
            enabled = durationMs > 0,
            onSeek = onSeek,
        )
        Spacer(Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The weighted spacer pushes the elapsed time to the left edge and the total duration
            // to the right edge.
            Text(formatTime(positionMs), color = StudioPalette.INK2, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.weight(1f))
            Text(formatTime(durationMs), color = StudioPalette.MUTED, style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.height(12.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            PlayButton(playing = playing, onClick = onPlayClick)
        }
        Spacer(Modifier.height(10.dp))
        // The hint text changes with aiReady: it prompts the user to generate a preview until an
        // AI path exists, then invites comparison.
        Text(
            text = if (aiReady) "点上方切换，对比音色是否接近" else "录完先听原声 · 点下方「生成 AI 试听」",
            modifier = Modifier.fillMaxWidth(),
            color = StudioPalette.MUTED,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
private fun SegmentedTracks(
    track: CompareTrack,
    aiEnabled: Boolean,
    onTrackSelected: (CompareTrack) -> Unit,
) {
    val radius = 13.dp
    val shape = RoundedCornerShape(radius)
    // Animates from 0 to 1 when the AI track is selected and back to 0 for the original; the
    // sliding capsule below reads this value.
    val fraction by animateFloatAsState(
        targetValue = if (track == CompareTrack.ORIGINAL) 0f else 1f,
        label = "segFraction",
    )
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .clip(shape)
            .background(StudioPalette.SURFACE)
            .border(1.dp, StudioPalette.HAIRLINE, shape)
            .padding(4.dp),
    ) {
        // 激活胶囊（渐变），随 fraction 在两格间滑动
        val segmentWidth = maxWidth / 2
        // Drawn before the Row, so the labels sit on top. maxWidth is measured inside the 4 dp
        // padding, so with 300 dp inside, each segment is 150 dp and the capsule slides from 0 to
        // 150 dp as the fraction goes from 0 to 1.
        Box(modifier = Modifier
            .offset(x = segmentWidth * fraction)
            .width(segmentWidth)
            .fillMaxHeight()
            .clip(RoundedCornerShape(10.dp))
            .background(
                Brush.horizontalGradient(
                    colors = listOf(StudioAccents.accent, StudioAccents.accentDeep),
                ),
            ),
        )
        // 文字层：均分两格 + 高亮激活格
        Row(modifier = Modifier.fillMaxWidth()) {
            // The original cell is always shown as enabled. For the AI cell, aiEnabled changes
            // only the label colour passed to SegmentCell.
            SegmentCell("我的原声", selected = track == CompareTrack.ORIGINAL, enabled = true,
                modifier = Modifier.weight(1f), onClick = { onTrackSelected(CompareTrack.ORIGINAL) })
            SegmentCell("AI 克隆", selected = track == CompareTrack.AI, enabled = aiEnabled,
                modifier = Modifier.weight(1f), onClick = { onTrackSelected(CompareTrack.AI) })
        }
    }
}

@Composable
private fun SegmentCell(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(10.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = when {
                // Cases are checked in order, so a selected cell always uses the accent text
                // colour, even if it is also disabled.
                selected -> StudioAccents.onAccent
                enabled -> StudioPalette.INK2
                else -> StudioPalette.MUTED
            },
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun SeekBar(
    positionMs: Int,
    durationMs: Int,
    enabled: Boolean,
    onSeek: (Int) -> Unit,
) {
    // Stays at 0 until the first measure; every gesture handler checks that it is above zero
    // before dividing by it.
    var barWidthPx by remember { mutableFloatStateOf(0f) }
    // -1 means no drag is in progress. Any value of 0 or more overrides the playback position, so
    // the bar follows the finger instead of the player.
    var dragFraction by remember { mutableFloatStateOf(-1f) }
    // When not dragging, for example at position 45000 with duration 180000, the fraction is 0.25;
    // it is clamped so an overshooting position never goes past 1.
    val fraction = when {
        dragFraction >= 0f -> dragFraction
        durationMs > 0 -> (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
        else -> 0f
    }
    // The thumb grows from 12 dp to 16 dp while a drag is active and shrinks back when
    // dragFraction returns to -1.
    val thumb by animateDpAsState(
        targetValue = if (dragFraction >= 0f) 16.dp else 12.dp, label = "thumb",
    )
    val thumbPx = with(LocalDensity.current) { thumb.toPx() }
    val trackHeight = 4.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
            .onSizeChanged { s -> barWidthPx = s.width.toFloat() }
            // 点按跳转
            .pointerInput(enabled, durationMs) {
                // When disabled, the block returns without installing a detector, so taps do
                // nothing.
                if (!enabled) return@pointerInput
                detectTapGestures { offset ->
                    if (barWidthPx > 0f) {
                        val tapFraction = (offset.x / barWidthPx).coerceIn(0f, 1f)
                        // A tap at x = 75 on a 300 px bar with a duration of 180000 gives a
                        // fraction of 0.25 and seeks to 45000 ms.
                        onSeek((tapFraction * durationMs).toInt())
                    }
                }
            }
            // 拖动时先预览位置，松手后再跳转
            .pointerInput(enabled, durationMs) {
                if (!enabled) return@pointerInput
                // While dragging, only dragFraction moves. onSeek fires once when the drag ends,
                // and a cancelled drag clears the preview without seeking.
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        if (barWidthPx > 0f) dragFraction = (offset.x / barWidthPx).coerceIn(0f, 1f)
                    },
                    onDragEnd = {
                        if (dragFraction >= 0f) onSeek((dragFraction * durationMs).toInt())
                        dragFraction = -1f
                    },
                    onDragCancel = { dragFraction = -1f },
                    onHorizontalDrag = { change, _ ->
                        if (barWidthPx > 0f) dragFraction = (change.position.x / barWidthPx).coerceIn(0f, 1f)
                    },
                )
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(trackHeight)
                .clip(RoundedCornerShape(2.dp))
                .background(StudioPalette.DIVIDER),
        )
        // The filled part scales with fraction, from empty at 0 to the full bar width at 1.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction)
                .height(trackHeight)
                .clip(RoundedCornerShape(2.dp))
                .background(
                    Brush.linearGradient(
                        colors = listOf(StudioAccents.accent, StudioAccents.accentDeep),
                    ),
                ),
        )
        // Centres the thumb on the fraction, then clamps it inside the bar. On a 300 px bar with a
        // 36 px thumb, fraction 0 gives -18, clamped to 0, and fraction 1 gives 282, clamped to
        // 264.
        val thumbOffsetPx = (barWidthPx * fraction - thumbPx / 2f)
            .coerceIn(0f, (barWidthPx - thumbPx).coerceAtLeast(0f))
        Box(
            modifier = Modifier
                .offset { IntOffset(thumbOffsetPx.toInt(), 0) }
                .size(thumb)
                .clip(RoundedCornerShape(thumb / 2))
                .background(Color.White)
                .border(1.dp, StudioAccents.accent, RoundedCornerShape(thumb / 2)),
        )
    }
}

@Composable
private fun TrackBadge(vector: ImageVector) {
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, StudioPalette.DIVIDER, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null because the title text next to the badge already names the
        // track.
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

// ──────────────────────────── 工具 ────────────────────────────

private fun formatTime(ms: Int): String {
    // Integer division truncates, so 65999 ms becomes 65 s and shows as 01:05. Negative input
    // clamps to 00:00. Minutes are not wrapped, so one hour shows as 60:00.
    val safeSec = (ms / 1000).coerceAtLeast(0)
    val m = safeSec / 60
    val s = safeSec % 60
    return "%02d:%02d".format(m, s)
}
