package androidx.compose.foundation.gestures

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import feature.talent.components.wheelNumberPickerItem

// Shared lambda body; kind selects which captured call runs.
class LazyScrollLambda(
    val first: Any?,
    val delta: Float,
    val second: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        // Kinds 0 and 1 were Compose foundation's scroll-animation lambdas; they stand in
        // LazyScrollLambdaLibraryCopies.kt, out of the build. Kind 2 is the wheel picker's list.
        when (kind) {
            else -> {
                // In this branch delta and second do not scroll anything. They go into each item's
                // content.
                val listScope = p as LazyListScope
                val displayedItems = first as List<Int>
                // Mask 6 leaves key and contentType at their defaults.
                listScope.items(
                    displayedItems.size,
                    itemContent = wheelNumberPickerItem(delta.dp, second as State<Int>, displayedItems),
                )
                return Unit
            }
        }
    }
}
