/*
 * Registers itself in the constructor and saves restoredClasses, in insertion order without
 * duplicates, as a string list under "classes_to_restore".
 */
package app.restore

import android.os.Bundle
import app.bundle.bundleOf
import app.bundle.toArrayList

class RestarterProvider(registry: RestoreRegistry) : RestoreStateProvider {
    private val restoredClasses = linkedSetOf<String>()

    init {
        registry.register("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle =
        bundleOf(*arrayOf<Pair<String, Any?>>()).apply {
            this.putStringArrayList("classes_to_restore", toArrayList(restoredClasses.toList()))
        }
}
