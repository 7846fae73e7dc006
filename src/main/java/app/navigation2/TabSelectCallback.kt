/*
 * With flag 0, trims every navigation stack to its first entry and puts the home key on top of the
 * current stack; any other flag resets to root. Both paths then reload user info.
 */
package app.navigation2

import app.navigation.Navigator
import feature.user.UserViewModel
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey

class TabSelectCallback(
    private val navigator: Navigator,
    private val userViewModel: UserViewModel,
    private val flag: Int
) : Function0<Unit> {

    override fun invoke() {
        if (flag == 0) {
            val key = HomeTabNavKey
            val state = navigator.state
            for (entry in state.stacks.values) {
                entry.let { list ->
                    if (list.size > 1) list.subList(1, list.size).clear()
                }
            }

            val current = state.currentStack
            // If home is the root, the current stack ends as just [home]; otherwise any earlier
            // home entry is removed first, so it appears once, on top.
            if (key == state.rootKey) {
                current.clear()
            } else {
                current.remove(key)
            }
            current.add(key)
            userViewModel.loadUserInfo()
        } else {
            navigator.resetToRoot()
            userViewModel.loadUserInfo()
        }
    }
}
