/*
 * Retained component for one activity: it keeps the singleton AppComponent and one cached
 * lifecycle object, and builds FeatureFlagsProvider activity components that share both.
 */
package app.di2;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopedComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * Lets the anonymous builder pass this component on; it is the same object as
     * ScopedComponent.this.
     */
    public final ScopedComponent selfRef = this;
    public final AppComponent component;
    public final Provider scopedProvider;

    public ScopedComponent(AppComponent component) {
        this.component = component;
        // ScopedInstanceProvider makes a new RetainedLifecycleImpl on each get; DoubleCheck turns
        // that into one instance per ScopedComponent.
        this.scopedProvider = DoubleCheck.provider(new ScopedInstanceProvider());
    }

    /** Builds the component of one activity on top of this retained component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is not stored; activity components differ only in being new
                // objects.
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new FeatureFlagsProvider(component, selfRef);
            }
        };
    }

    /** Cleared by Hilt when the activity is finished for good. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the instance cached by the provider built in the constructor, so every caller of
        // this component sees the same lifecycle.
        return (ActivityRetainedLifecycle) scopedProvider.get();
    }
}
