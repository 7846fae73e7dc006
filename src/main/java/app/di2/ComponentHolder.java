package app.di2;

import app.floating.FloatingInjector;

/**
 * Carries only the AppComponent it was given and holds no other state.
 */
public final class ComponentHolder implements FloatingInjector, M3.a_2 {

    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }
}
