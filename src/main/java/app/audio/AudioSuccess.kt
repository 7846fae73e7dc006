/*
 * Successful import result carrying the path of the cached copy.
 */
package app.audio

data class AudioSuccess(val path: String) : AudioResult {
    override fun toString(): String = "Success(path=$path)"
}
