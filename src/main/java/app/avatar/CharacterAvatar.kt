package app.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A voice character's avatar, loaded by Coil from its URL. */
object CharacterAvatar {
    /**
     * [placeholder] shows while loading and [error] when the URL is null or fails to load.
     */
    @Composable
    fun Avatar(
        avatarUrl: String?,
        contentDescription: String?,
        modifier: Modifier,
        placeholder: Painter,
        error: Painter,
        contentScale: ContentScale,
    ) {
        AsyncImage(
            model = avatarUrl,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholder,
            error = error,
            fallback = error,
            contentScale = contentScale,
        )
    }
}
