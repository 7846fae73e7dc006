/*
 * Session command pairing a numeric id with a JavaScript string.
 */
package live.session

data class ExecuteWebCommand(val id: Int, val js: String) : SessionCommand()
