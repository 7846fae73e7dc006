package app.audio

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * Kotlin form of StudioPalette.java and StudioAccents.java (both compiled from StudioStyle.kt):
 * the screens read these as Color values and composable properties.
 * Fixed colours that do not follow MaterialTheme, unlike StudioAccents.
 */
object StudioPalette {
    val background = Color(0xFF11151F)
    val backgroundDeep = Color(0xFF07090E)
    val border = Color(0xFF222B40)
    val surface = Color(0xFF151A26)

    // Translucent white overlays
    val outlineSoft = Color(0x1FFFFFFF)
    val outline = Color(0x33FFFFFF)
    val textPrimary = Color(0xFFEAEDF6)
    val textSecondary = Color(0xFFB4BCCD)
    val textMuted = Color(0xFF828BA0)
    val danger = Color(0xFFFF8585)

    // The same palette under the names the clone screens use (JvmName: these differ only in case)
    val ScreenTop = background
    val ScreenBottom = backgroundDeep
    val CardTop = border
    val CardBottom = surface
    val SheetContainer = surface
    val InputBorder = outline
    val LineSoft = outlineSoft
    @get:JvmName("getTextPrimaryAlias") val TextPrimary = textPrimary
    @get:JvmName("getTextSecondaryAlias") val TextSecondary = textSecondary
    val TextTertiary = textMuted
    @get:JvmName("getDangerAlias") val Danger = danger

    // ... and the names the compare player uses
    val CARD = background
    val CARD2 = border
    val SURFACE = backgroundDeep
    val HAIRLINE = outlineSoft
    val DIVIDER = outline
    val INK = textPrimary
    val INK2 = textSecondary
    val MUTED = textMuted
}

/**
 * These colours follow the current MaterialTheme, so they must be read during composition.
 */
object StudioAccents {
    val accent: Color
        @Composable get() = MaterialTheme.colorScheme.primary

    // Blends primary toward black with weight 0.22.
    val accentDeep: Color
        @Composable get() = lerp(MaterialTheme.colorScheme.primary, Color.Black, 0.22f)

    val onAccent: Color
        @Composable get() = MaterialTheme.colorScheme.onPrimary
}
