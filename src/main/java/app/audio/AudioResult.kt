/*
 * Outcome of an audio import: AudioSuccess with a path, or AudioError.
 */
package app.audio

sealed interface AudioResult
