package app.designsystem.component

/** Colour role of an action button: see [toneColor]. */
enum class ButtonStyle {
    Normal,
    Primary,
    Destructive,
}
