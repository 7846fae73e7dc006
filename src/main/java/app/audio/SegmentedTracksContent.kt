/*
 * Draws a two-cell segmented toggle for choosing between the original and AI tracks, meant to run
 * as the content of a constrained box. A gradient highlight is placed first, moved sideways by the
 * shared animated fraction. A row of two equally weighted cells is then laid over it. Tapping a
 * cell passes its track to the selection callback.
 */
package app.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.datastore.preferences.protobuf.L_2

/**
 * Implements the composable function type taking a BoxWithConstraintsScope, so an instance can be
 * passed directly as box content and reads its width from that scope.
 */
class SegmentedTracksContent(
    private val fraction: State<Float>,
    private val mode: CompareTrack,
    private val onTrackSelected: (CompareTrack) -> Unit,
    private val aiEnabled: Boolean,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.maxWidth
        // The highlight is one cell wide, and its offset is that width times the fraction: with
        // maxWidth 300dp, cellWidth is 150dp, and a fraction of 0.5 puts it at 75dp, straddling
        // both halves.
        val cellWidth = maxWidth / 2
        // Highlight that slides under the selected half
        Box(modifier = L_2.i(Modifier.offset(x = cellWidth * fraction.value).width(cellWidth).fillMaxHeight(), 10).background(Brush.linearGradient(listOf(StudioAccents.getAccent(), StudioAccents.getAccentDeep()))))
        val selected = mode
        val mClick = onTrackSelected
        // Emitted after the highlight so the cells are drawn on top of it.
        Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The click lambda is remembered with mClick as its key, so it is rebuilt only when
            // the callback instance changes; the original cell always gets true as its third
            // argument.
            SegmentCell("原声", selected == CompareTrack.ORIGINAL, true, Modifier.weight(1.0f), remember(mClick) { { mClick(CompareTrack.ORIGINAL) } })
            // Unlike the original cell, this one takes its third argument from aiEnabled.
            SegmentCell("AI 效果", selected == CompareTrack.AI, aiEnabled, Modifier.weight(1.0f), remember(mClick) { { mClick(CompareTrack.AI) } })
        }
    }
}
