package app.di2;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ScopedInstanceProvider implements Provider {

    @Override
    public final Object get() {
        // Returns a new RetainedLifecycleImpl on every call; nothing is cached here.
        return new RetainedLifecycleImpl();
    }
}
