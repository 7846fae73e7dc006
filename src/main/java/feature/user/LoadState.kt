package feature.user

import app.voice.ScoreRecord

/** State of the credit record list; Error is in ErrorState.kt. */
sealed interface LoadState

/** The first page is loading. */
object Loading : LoadState

/** [items] loaded so far; [loading] while a next page loads; [noMore] once a page came back empty. */
data class Loaded(
    val items: List<ScoreRecord>,
    val loading: Boolean,
    val noMore: Boolean,
) : LoadState
