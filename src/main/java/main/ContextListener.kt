package main

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.gartavo.ealive.ui.MainActivity

/**
 * Injects [activity] once its context is available: builds its Hilt activity component (the
 * activity has no injected fields of its own), as Hilt's generated activity base does.
 */
class ContextListener(private val activity: MainActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}
