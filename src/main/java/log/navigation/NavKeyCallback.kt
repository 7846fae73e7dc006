package log.navigation

import app.navigation.Navigator
import com.gartavo.ealive.feature.log.api.navigation.LogDetailNavKey
import com.gartavo.ealive.feature.talent.api.navigation.TalentDetailNavKey

class NavKeyCallback(
    private val navigator: Navigator,
    private val type: Int,
) : (Any?) -> Unit {

    // type 0 opens a log detail by path; any other type opens a talent detail by id
    override fun invoke(p1: Any?) {
        // Casts throw if p1 is null or not the String or Int that type expects.
        when (type) {
            0 -> navigator.navigate(LogDetailNavKey(logPath = p1 as String))
            else -> navigator.navigate(TalentDetailNavKey(id = p1 as Int))
        }
    }
}
