/*
 * Carries an enabled flag together with an optional WebCommand that may be null.
 */
package app.voice

data class WebCommandResponse(
    val enabled: Boolean,
    val command: WebCommand?
)
