/*
 * On first request, builds a ComponentHolder for the floating-window service from the AppComponent
 * entry point of the service's Application. Every later call returns the cached holder.
 */
package app.di;

import android.app.Application;
import app.di2.AppComponent;
import app.di2.ComponentHolder;
import com.gartavo.ealive.feature.floating.window.FloatingWindowService;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.EntryPoints;

public final class ServiceComponentProvider implements GeneratedComponentManager {

    public final FloatingWindowService service;

    public ComponentHolder viewModelComponent;

    public ServiceComponentProvider(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public final Object generatedComponent() {
        if (viewModelComponent == null) {
            Application application =
                    service.getApplication();
            // The Application must itself implement GeneratedComponentManager for EntryPoints to
            // reach the AppComponent. Otherwise an IllegalStateException naming the actual
            // Application class is thrown and nothing is cached, so a later call tries again.
            if (application instanceof GeneratedComponentManager) {
                AppComponent appComponent =
                        EntryPoints.get(application, AppComponent.class);
                viewModelComponent = new ComponentHolder(appComponent);
            } else {
                throw new IllegalStateException(
                        "Hilt service must be attached to an @HiltAndroidApp Application. Found: "
                        + application.getClass());
            }
        }
        return viewModelComponent;
    }
}
