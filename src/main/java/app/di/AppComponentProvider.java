/*
 * Lazily builds the single application-wide AppComponent from the App held by the given
 * FloatingInflater. Every later call returns that same instance.
 */
package app.di;

import floating.FloatingInflater;
import app.di2.AppComponent;
import com.gartavo.ealive.App;
import dagger.hilt.internal.GeneratedComponentManager;
import modules.AppModule;

public final class AppComponentProvider implements GeneratedComponentManager {

    public volatile AppComponent component;
    public final Object lock = new Object();

    public final FloatingInflater appProvider;

    public AppComponentProvider(FloatingInflater appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component is created only once
        if (component == null) {
            // The volatile field lets callers skip the lock once the component exists. The second
            // check inside the lock stops two threads that both saw null from each building a
            // component.
            synchronized (lock) {
                if (component == null) {
                    component = new AppComponent(new AppModule((App) appProvider.app, 0));
                }
            }
        }
        return component;
    }
}
