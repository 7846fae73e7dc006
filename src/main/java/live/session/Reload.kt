/*
 * Session command with a nullable URL and a script string.
 */
package live.session

data class Reload(val url: String?, val script: String) : SessionCommand()
