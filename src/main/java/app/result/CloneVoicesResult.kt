package app.result

/**
 * Load state of a list screen: nothing loaded yet, the loaded items, or the failure message.
 */
sealed interface CloneVoicesResult

data object CloneVoicesIdle : CloneVoicesResult

data class CloneVoicesSuccess<T>(val items: List<T>) : CloneVoicesResult

data class CloneVoicesError(val message: String?) : CloneVoicesResult
