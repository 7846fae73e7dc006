/*
 * Session event carrying an already formatted elapsed-duration text.
 */
package live.session

data class DurationUpdated(val formattedDuration: String) : SessionEvent()
