/*
 * Failed import result: carries a readable message, and toString prints it.
 */
package app.audio

data class AudioError(val message: String) : AudioResult {
    override fun toString(): String = "Error(message=$message)"
}
