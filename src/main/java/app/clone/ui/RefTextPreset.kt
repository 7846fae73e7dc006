/*
 * A data class that holds a label and a text and is equal when both match.
 */
package app.clone.ui

data class RefTextPreset(
    val label: String,
    val text: String,
)
