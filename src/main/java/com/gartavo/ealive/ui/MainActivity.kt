package com.gartavo.ealive.ui

import B4.j_2
import M3.b_2
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.c_2
import androidx.lifecycle.V_2
import androidx.lifecycle.d0_2
import di.ActivityComponentImpl
import e.B_2
import e.k_2
import e.n_2
import e.o_2
import e.p_2
import e.q_2
import e.r_2
import e.s_2
import backhandler.e_2
import h1.x_2
import inject.ViewModelComponentBuilder
import main.ContextListener
import main.MainContent
import app.core.f_2
import java.util.Objects

class MainActivity : k_2(), b_2 {
    @JvmField
    var stateHolder: j_2? = null

    /**
     * Volatile, so a component created under the lock is fully visible to other threads.
     */
    @Volatile
    @JvmField
    var component: J3.b_2? = null

    @JvmField
    val lock = Any()

    @JvmField
    var injected = false

    init {
        // Register the listener; run it at once if a context is already available
        val listener = ContextListener(this)
        val helper = b
        val context = helper.b
        if (context != null) {
            listener.a(context)
        }
        helper.a.add(listener)
    }

    override fun c(): Any {
        return getActivityComponent().c()
    }

    override fun d(): d0_2 {
        val value = v.value as d0_2
        val activityComponent = x_2.t(I3.a_2::class.java, this) as ActivityComponentImpl
        val keys = activityComponent.viewModelKeys()
        val builder = ViewModelComponentBuilder(activityComponent.singletonComponent, activityComponent.retainedComponent)
        return I3.e_2(keys, Objects.requireNonNull(value), builder)
    }

    /**
     * The second null check under the lock stops two threads from each creating a component.
     */
    fun getActivityComponent(): J3.b_2 {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = J3.b_2(this)
                }
            }
        }
        return component!!
    }

    /**
     * super.onCreate runs here, so onCreate must not call it again.
     */
    fun setupViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this check fails, stateHolder stays null, and onDestroy handles that with ?.
        if (application is b_2) {
            val manager = getActivityComponent().d as J3.b_2
            val provider = J3.b_2.b(manager.c, manager.d as k_2)
            val modelClass = J3.d_2::class
            // The default key is built from the canonical name, which local and anonymous classes
            // lack.
            val canonicalName = E3.e_2.l(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val holder = ((provider.a as f_2).c(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as J3.d_2).c
            stateHolder = holder
            // Only an empty slot is filled, so an existing value is not replaced.
            if (holder.a == null) {
                holder.a = a() as B0.d_2
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        val statusBarDetector = c_2(27)
        val lightStyle = B_2(0, 0, statusBarDetector)
        val navigationBarDetector = c_2(27)
        val darkStyle = B_2(n_2.a, n_2.b, navigationBarDetector)

        val decorView = window.decorView
        val statusBarLight = statusBarDetector.invoke(decorView.resources) as Boolean
        val navBarLight = navigationBarDetector.invoke(decorView.resources) as Boolean

        // Platform-specific implementation, chosen once and cached
        val strategy = n_2.c ?: run {
            val sdk = Build.VERSION.SDK_INT
            // Checked from the newest SDK down, so the first match wins; for example, SDK 31 gets
            // r_2.
            val created: o_2 = if (sdk >= 35) {
                s_2()
            } else if (sdk >= 30) {
                r_2()
            } else if (sdk >= 29) {
                q_2()
            } else if (sdk >= 28) {
                p_2()
            } else {
                o_2()
            }
            // Cached so later activities skip the SDK check.
            n_2.c = created
            created
        }
        strategy.b(lightStyle, darkStyle, window, decorView, statusBarLight, navBarLight)

        val window2 = window
        strategy.a(window2)

        setupViewModel(savedInstanceState)

        @Suppress("UNCHECKED_CAST")
        val contentLambda = composableLambdaInstance(-2027019918, true, MainContent(this, 1)) as @Composable () -> Unit

        val activitySetup = e_2.a
        // Reuse the ComposeView already under the content root, if any
        val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
        // Returns early, so no second ComposeView is added and no owner setup is repeated.
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(contentLambda)
            return
        }

        val contentHost = ComposeView(this)
        contentHost.setParentCompositionContext(null)
        contentHost.setContent(contentLambda)
        val decorW = window.decorView
        // Each owner is set only if missing, so an owner already on the decor view is kept.
        if (V_2.d(decorW) == null) {
            V_2.h(decorW, this)
        }
        if (V_2.e(decorW) == null) {
            V_2.i(decorW, this)
        }
        if (E3.c_2.v(decorW) == null) {
            E3.c_2.A(decorW, this)
        }
        setContentView(contentHost, activitySetup)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears what setupViewModel stored, so the holder keeps nothing from this activity.
        stateHolder?.a = null
    }
}
