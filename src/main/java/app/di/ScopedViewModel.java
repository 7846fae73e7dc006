/*
 * Holds a ScopedComponent. When d() runs, it looks up the MessageHandler entry point for that
 * holder, casts it to ScopedComponent, takes the ScopedLifecycle from its scopedProvider and
 * releases it. The casts throw ClassCastException if the lookup returns another type.
 */
package app.di;

import androidx.lifecycle.b0_2;
import floating.FloatingInflater;
import app.di2.ScopedComponent;
import entry.ActivationResult;
import lifecycle.ScopedLifecycle;

public final class ScopedViewModel extends b0_2 {

    public final ScopedComponent holder;

    public final FloatingInflater factory;

    public ScopedViewModel(ScopedComponent holder, FloatingInflater factory) {
        this.holder = holder;
        this.factory = factory;
    }

    @Override
    public final void d() {
        ScopedLifecycle retainedLifecycle =
                (ScopedLifecycle) ((ScopedComponent) (MessageHandler) ActivationResult.get(MessageHandler.class, holder))
                        .scopedProvider.get();
        retainedLifecycle.release();
    }
}
