/*
 * Session command carrying one script string, typed apart from ExecuteScript.
 */
package live.session

data class InjectEnvScript(val script: String) : SessionCommand()
