/*
 * Lays out a preset picker as a ColumnScope extension: a padded column holding a title, then one
 * bordered, rounded card per preset in list order. Each card shows the preset's label and a
 * two-line excerpt of its text. Tapping a card passes that preset to onSelect. The picker keeps no
 * state, so closing it or applying the choice is up to the callback.
 */
package app.clone.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.StudioPalette

@Composable
fun ColumnScope.PresetPickerSheet(
    presets: List<RefTextPreset>,
    onSelect: (RefTextPreset) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
    ) {
        Text(
            text = "选择一段话术",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = StudioPalette.textPrimary,
            modifier = Modifier
                .padding(vertical = 12.dp),
        )
        // An empty list leaves only the title, and duplicate presets render as separate cards. In
        // the card modifier chain the outer 4.dp padding comes before clickable, so the gap
        // between cards is not tappable. The inner padding comes after clickable, so the whole
        // card surface responds, and clip keeps the touch ripple inside the 14.dp corners.
        presets.forEach { preset ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .border(1.dp, StudioPalette.outline, RoundedCornerShape(14.dp))
                    .clickable { onSelect(preset) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            ) {
                Text(
                    text = preset.label,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                    color = StudioPalette.textPrimary,
                )
                Spacer(Modifier.height(4.dp))
                // Longer texts are cut at two lines, so the label carries the identity of each
                // preset.
                Text(
                    text = preset.text,
                    style = MaterialTheme.typography.bodySmall,
                    color = StudioPalette.textSecondary,
                    maxLines = 2,
                )
            }
        }
    }
}
