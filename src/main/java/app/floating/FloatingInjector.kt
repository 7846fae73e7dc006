package app.floating

import com.gartavo.ealive.feature.floating.window.FloatingWindowService

/** Injects the floating service's fields from the service component. */
interface FloatingInjector {
    fun injectFloatingWindowService(service: FloatingWindowService)
}
