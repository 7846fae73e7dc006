/*
 * Resolves the OnBackPressedDispatcherOwner for a composition. A value provided through the
 * composition local wins. Otherwise the lookup takes the nearest view in the tree whose tag holds
 * an owner, and after that the first context in the wrapper chain that is itself an owner. Null is
 * returned only when all three fail.
 */
package backhandler

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import viewtree.ViewParents

public object OnBackPressedDispatcherLocal {
    /**
     * This class provides a CompositionLocal to get the composition's current
     * [OnBackPressedDispatcherOwner].
     */

    @Suppress("UNCHECKED_CAST")
    public val localOnBackPressedDispatcherOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        compositionLocalOf(defaultFactory = NavKeySerializersProvider(kind = 0) as () -> OnBackPressedDispatcherOwner?)

    // Without a provided owner, looks up the view tree first and then the context chain.
    @Composable
    public fun currentDispatcherOwner(): OnBackPressedDispatcherOwner? =
        localOnBackPressedDispatcherOwner.current
            ?: LocalView.current.findOnBackPressedDispatcherOwner()
            ?: LocalContext.current.findOnBackPressedDispatcherOwner()
}

/**
 * Walks up from this view through ViewParents.parentOf. It stops at the first tagged owner, or
 * when a parent is missing or is not a View, since the safe cast then yields null.
 */
private fun View.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    var view: View? = this
    while (view != null) {
        // View tag that holds the dispatcher owner
        val owner = view.getTag(2131231221) as? OnBackPressedDispatcherOwner
        if (owner != null) return owner
        view = ViewParents.parentOf(view) as? View
    }
    return null
}

private fun Context.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    var context: Context? = this
    // The loop exits at the first context that is not a ContextWrapper, so that base context is
    // never tested, even if it implements the owner interface.
    while (context is ContextWrapper) {
        if (context is OnBackPressedDispatcherOwner) return context
        context = context.baseContext
    }
    return null
}
