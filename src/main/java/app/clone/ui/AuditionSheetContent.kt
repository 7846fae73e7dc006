package app.clone.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.AudioComparePlayer
import app.audio.StudioPalette
import app.voice.VoiceCharacter

/**
 * Content of the audition bottom sheet: the voice title, a hint and the
 * original / AI comparison player.
 */
internal fun auditionSheetContent(
    voice: VoiceCharacter,
    originalAudio: String,
    aiAudio: String,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 28.dp),
    ) {
        // A null name becomes "", and then the blank check below also covers whitespace-only
        // names.
        val name = voice.name ?: ""
        // Fall back to a generic title when the voice has no name.
        val title = if (name.isBlank()) "试听" else name
        // Built once with the captured voice, so a later change to the voice needs a new lambda.
        Text(
            text = title,
            color = StudioPalette.TextPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // Small gap between title and hint; 18.dp separates the hint from the player.
        Spacer(Modifier.height(4.dp))
        Text(
            text = "切换原声 / AI 效果，对比音色是否接近",
            color = StudioPalette.TextSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(18.dp))
        // notify = false means nothing plays until the user starts it.
        AudioComparePlayer(originalAudio, aiAudio, notify = false)
    }
}

/** The sheet body as AuditionSheet calls it: the original recording and the AI demo. */
@Composable
fun ColumnScope.AuditionSheetContent(clone: VoiceCharacter, audioUrl: String, demoUrl: String) =
    auditionSheetContent(clone, audioUrl, demoUrl)(this)
