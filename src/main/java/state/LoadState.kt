package state

/** The state of a value loaded in the background. */
sealed interface LoadState<out T> {
    /** Nothing asked for yet. */
    data object Idle : LoadState<Nothing>

    data object Loading : LoadState<Nothing>

    data class Success<T>(val data: T) : LoadState<T>

    data class Error(val message: String) : LoadState<Nothing>
}
