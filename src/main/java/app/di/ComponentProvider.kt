/*
 * Lazily builds and caches one dependency component per provider, using double-checked locking on
 * a volatile field. A provider made from MainActivity also creates a nested provider for the same
 * activity. It builds a FeatureFlagsProvider from the scoped component that comes back when that
 * nested provider is passed to h1.x_2.t. A provider made from a plain ComponentActivity takes its
 * component from a ViewModel that is keyed and retained in the activity's store. Creation fails
 * with an explanatory exception when the application does not implement M3.b_2.
 */
package app.di

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di2.FeatureFlagsProvider
import app.di2.ScopedComponent
import com.gartavo.ealive.ui.MainActivity

// Mode 0 builds the component from a retained provider, mode 1 keeps its component in a ViewModel.
class ComponentProvider private constructor(
    private val mode: Int,
    private val owner_: ComponentActivity,
    private val owner: Any,
) : M3.b_2 {
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees the fully
     * built object; it stays null until the first call to c().
     */
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    // The cast selects the retained-provider constructor for the same activity
    constructor(activity: MainActivity) : this(0, activity, ComponentProvider(activity as ComponentActivity))

    constructor(activity: ComponentActivity) : this(1, activity, activity)

    /**
     * Both branches check, lock, and check again before building, so concurrent first calls create
     * the component only once; later calls return the cached value.
     */
    override fun c(): Any {
        when (mode) {
            0 -> {
                if (component == null) {
                    synchronized(lock) {
                        if (component == null) {
                            component = createComponent()
                        }
                    }
                }
                return component as FeatureFlagsProvider
            }
            else -> {
                if (component == null) {
                    synchronized(lock) {
                        if (component == null) {
                            // In mode 1, owner is the same activity as owner_, so both arguments
                            // are that activity.
                            val viewModelProvider = newViewModelProvider(owner_, owner as ComponentActivity)
                            val modelClass = J3.d_2::class
                            val canonicalName = E3.e_2.l(modelClass)
                            if (canonicalName != null) {
                                // This key has the same format as ViewModelProvider's default key,
                                // so lookups from the same store share one ViewModel instance.
                                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
                                component = viewModelProvider.get(key, modelClass).b
                            } else {
                                // Thrown when no canonical name comes back, because the key cannot
                                // be built without it.
                                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                            }
                        }
                    }
                }
                return component as ScopedComponent
            }
        }
    }

    fun createComponent(): FeatureFlagsProvider {
        // This cast holds only for mode 0, where owner_ was given as a MainActivity.
        val activity: Activity = owner_ as MainActivity
        if (activity.application is M3.b_2) {
            val retained = h1.x_2.t(J3.a_2::class.java, owner as ComponentProvider) as ScopedComponent
            return FeatureFlagsProvider(retained.singletonComponent, retained.retainedComponent)
        }
        val message = StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ")
        // A bare Application class means no custom class was named in the manifest, so the message
        // suggests that; otherwise it reports the class that was found.
        if (Application::class.java == activity.application.javaClass) {
            message.append("Did you forget to specify your Application's class name in your manifest's <application />'s ")
            message.append("android:name attribute?")
        } else {
            message.append("Found: ")
            message.append(activity.application.javaClass)
        }
        throw IllegalStateException(message.toString())
    }

    companion object {
        @JvmStatic
        fun newViewModelProvider(activity: ComponentActivity, delegateOwner: ComponentActivity): ViewModelProvider {
            // The store and default creation extras come from activity, while the factory is built
            // by B0.c_2 from delegateOwner.
            return ViewModelProvider(activity.viewModelStore, B0.c_2(delegateOwner, 2), activity.defaultViewModelCreationExtras)
        }
    }
}
