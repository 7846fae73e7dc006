/*
 * Activity-level component that gives Hilt's ViewModel factory the set of injectable ViewModel
 * names and a builder for per-ViewModel components. featureFlags lists 17 class names, each mapped
 * to TRUE, and getViewModelComponentBuilder produces ScopedProviders over the shared AppComponent.
 * getHiltInternalFactoryFactory hands both to DefaultViewModelFactories. The 17 names are the 16
 * entries of ScopedProviders.getHiltViewModelMap plus LogDetailViewModel, which ScopedProviders
 * serves through its assisted map.
 */
package app.di2;

import app.clone.ui.VoiceCloneViewModel;
import app.clone.ui.VoiceCloneViewModel2;
import app.log.ui.LogDetailViewModel;
import app.log.ui.LogViewModel;
import app.login.ForgetPasswordViewModel;
import app.login.LoginViewModel;
import app.login.RegisterViewModel;
import androidx.lifecycle.SavedStateHandle;
import com.gartavo.ealive.ui.MainViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import feature.live.setup.LiveSetupViewModel;
import feature.user.ChangePwdViewModel;
import feature.user.RechargeViewModel;
import feature.user.ScoreRecordsViewModel;
import feature.user.UserViewModel;
import feedback.FeedbackViewModel;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import talent.ui.TalentDetailViewModel;
import talent.ui.TalentViewModel;
import talent.ui.TalentViewModel2;

public final class FeatureFlagsProvider implements ActivityComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {

    public final AppComponent component;
    /**
     * The retained component of this activity, passed to each ScopedProviders built below.
     */
    public final ScopedComponent scope;

    public FeatureFlagsProvider(AppComponent component, ScopedComponent scope) {
        this.component = component;
        this.scope = scope;
    }

    /**
     * Builds a new map on every call. Keys are class-name strings rather than Class objects, and
     * LazyClassKeyMap answers lookups by Class through those names.
     */
    public final Map<Class<?>, Boolean> featureFlags() {
        // Every entry shares this one value, so only which names are present carries meaning.
        Boolean flagValue = Boolean.TRUE;
        // Capacity 17 matches the 17 puts below.
        Map flagMap = new LinkedHashMap(17);
        flagMap.put(ChangePwdViewModel.class.getName(), flagValue);
        flagMap.put(FeedbackViewModel.class.getName(), flagValue);
        flagMap.put(ForgetPasswordViewModel.class.getName(), flagValue);
        flagMap.put(LiveSetupViewModel.class.getName(), flagValue);
        flagMap.put(LogDetailViewModel.class.getName(), flagValue);
        flagMap.put(LogViewModel.class.getName(), flagValue);
        flagMap.put(LoginViewModel.class.getName(), flagValue);
        flagMap.put(MainViewModel.class.getName(), flagValue);
        flagMap.put(VoiceCloneViewModel.class.getName(), flagValue);
        flagMap.put(RechargeViewModel.class.getName(), flagValue);
        flagMap.put(RegisterViewModel.class.getName(), flagValue);
        flagMap.put(ScoreRecordsViewModel.class.getName(), flagValue);
        flagMap.put(TalentViewModel.class.getName(), flagValue);
        flagMap.put(TalentViewModel2.class.getName(), flagValue);
        flagMap.put(TalentDetailViewModel.class.getName(), flagValue);
        flagMap.put(UserViewModel.class.getName(), flagValue);
        flagMap.put(VoiceCloneViewModel2.class.getName(), flagValue);
        // With 17 entries the empty branch is not taken here; the unmodifiable wrapper keeps
        // callers from adding names.
        Map finalMap = flagMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(flagMap);
        return LazyClassKeyMap.of(finalMap);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return featureFlags();
    }

    /** Each ViewModel gets a ViewModel component of its own. */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Both setters drop their argument and return this, so the SavedStateHandle and lifecycle
        // never reach the ViewModels built through this component.
        return new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // A new ScopedProviders per build, over the shared singleton; each one creates its
                // own set of SwitchingProviders.
                return new ScopedProviders(component, scope);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls featureFlags and the builder factory afresh, so each factory gets its own key map
        // and builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
