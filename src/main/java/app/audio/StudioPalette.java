/*
 * Defines a fixed set of colours as packed colour longs built once at class load, with getters for
 * six of them. border, surface, outline and textSecondary are reachable only through their public
 * fields.
 */
package app.audio;

import androidx.compose.ui.graphics.ColorKt;

public abstract class StudioPalette {
    /**
     * Each literal is an ARGB value handed to ColorKt.Color, and values above Integer.MAX_VALUE
     * need the L suffix to compile as long.
     */
    public static final long background = ColorKt.Color(4279309599L);

    public static final long backgroundDeep = ColorKt.Color(4278651150L);

    public static final long border = ColorKt.Color(4280429376L);

    public static final long surface = ColorKt.Color(4279573030L);

    // Translucent white overlays
    public static final long outlineSoft = ColorKt.Color(536870911);

    /**
     * outline and outlineSoft are int literals, not long ones, since they fit below
     * Integer.MAX_VALUE.
     */
    public static final long outline = ColorKt.Color(872415231);

    public static final long textPrimary = ColorKt.Color(4293586422L);

    public static final long textSecondary = ColorKt.Color(4290034893L);

    public static final long textMuted = ColorKt.Color(4286745504L);

    public static final long danger = ColorKt.Color(4294935941L);

    public static final long getBackgroundDeep() {
        return backgroundDeep;
    }

    public static final long getBackground() {
        return background;
    }

    public static final long getDanger() {
        return danger;
    }

    public static final long getOutlineSoft() {
        return outlineSoft;
    }

    public static final long getTextMuted() {
        return textMuted;
    }

    public static final long getTextPrimary() {
        return textPrimary;
    }
}
