/*
 * Renders listFooter as a lazy-list item, passing the loading and hasMore flags through unchanged.
 */
package feature.user

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

//底部加载状态项
class LoadingFooterItem(val loading: Boolean, val hasMore: Boolean) {
    @Composable
    fun LazyItemScope.Content() {
        listFooter(loading, hasMore)
    }
}
