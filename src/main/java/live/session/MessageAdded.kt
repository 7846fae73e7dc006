/*
 * Session event carrying one piece of text added as a message.
 */
package live.session

data class MessageAdded(val text: String) : SessionEvent()
