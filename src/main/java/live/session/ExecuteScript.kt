/*
 * Session command holding a single script string to run.
 */
package live.session

data class ExecuteScript(val script: String) : SessionCommand()
