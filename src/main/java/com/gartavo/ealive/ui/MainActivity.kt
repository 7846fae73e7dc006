/*
 * Hosts the app's Compose UI in an activity that manages its own Hilt activity component. onCreate
 * first turns on edge-to-edge, then setupViewModel runs the base onCreate. When the application is
 * a generated component manager, setupViewModel also keeps the saved-state handle holder, which
 * onDestroy later clears. MainContent then supplies the content.
 */
package com.gartavo.ealive.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import main.ContextListener
import main.MainContent

class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var stateHolder: SavedStateHandleHolder? = null

    @Volatile
    @JvmField
    var component: ActivityComponentManager? = null

    @JvmField
    val lock = Any()

    @JvmField
    var injected = false

    init {
        // Register the listener; run it at once if a context is already available
        addOnContextAvailableListener(ContextListener(this))
    }

    override fun generatedComponent(): Any {
        return getActivityComponent().generatedComponent()
    }

    /**
     * Wraps the default factory so that ViewModels for this activity are created through Hilt's
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(this, super.defaultViewModelProviderFactory)

    /**
     * Creates the component manager lazily on the first call and returns that same instance
     * afterwards; the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    fun getActivityComponent(): ActivityComponentManager {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ActivityComponentManager(this)
                }
            }
        }
        return component!!
    }

    fun setupViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = getActivityComponent().savedStateHandleHolder
            stateHolder = holder
            // The default creation extras are set only when the holder reports itself invalid.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        enableEdgeToEdge()

        setupViewModel(savedInstanceState)

        // Reuses the ComposeView already under the content root, if any
        setContent { MainContent(this, 1)() }
    }

    override fun onDestroy() {
        super.onDestroy()
        stateHolder?.clear()
    }
}
