/*
 * Pairs a numeric id with a js string, and both fields are required.
 */
package app.voice

data class WebCommand(
    val id: Int,
    val js: String
)
