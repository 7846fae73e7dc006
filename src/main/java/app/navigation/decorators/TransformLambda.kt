package app.navigation.decorators

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import feature.live.setup.LiveConfigUiState

/**
 * Shared one-argument function object without captured state; [role] selects
 * which body runs.
 */
class TransformLambda(@JvmField val role: Int) : Function1<Any?, Any?> {

    /**
     * Roles 0, 2, 4, 7, 8 and 11 and up were Navigation 3, kotlinx-serialization and Compose
     * animation internals; the real libraries run those, so they are left out. Role 3 (the key of
     * a live.model.ListItem) names a class the tree does not have. An unknown role throws.
     */
    override fun invoke(p1: Any?): Any? = when (role) {

        // No-op returning Unit.
        1 -> Unit

        // Cross-fade over 700 ms.
        5 -> ContentTransform(fadeIn(tween(700)), fadeOut(tween(700)))

        // Same 700 ms cross-fade as role 5.
        6 -> ContentTransform(fadeIn(tween(700)), fadeOut(tween(700)))

        // No-op returning Unit.
        9 -> Unit

        10 -> {
            val state = p1 as LiveConfigUiState
            // Each call flips persistUrl (the 记住 box) and returns a copy; the input state is left as it was.
            state.copy(persistUrl = !state.persistUrl)
        }

        else -> throw IllegalArgumentException("role $role")
    }
}
