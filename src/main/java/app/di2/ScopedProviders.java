/*
 * Per-ViewModel component that maps ViewModel class names to providers that build them from the
 * singleton graph. Indices 0 to 15 are plain SwitchingProviders, so each get creates a new
 * ViewModel. Index 16 is wrapped in SingleCheck and yields the ProviderHolder that acts as
 * LogDetailViewModel's assisted factory. Hilt reads the two maps through getHiltViewModelMap and
 * getHiltViewModelAssistedMap.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import app.clone.ui.VoiceCloneViewModel;
import app.clone.ui.VoiceCloneViewModel2;
import app.log.ui.LogDetailViewModel;
import app.log.ui.LogViewModel;
import app.login.ForgetPasswordViewModel;
import app.login.LoginViewModel;
import app.login.RegisterViewModel;
import com.gartavo.ealive.ui.MainViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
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

public final class ScopedProviders implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    public final AppComponent component;
    /**
     * Field names do not name their ViewModels: mapperFactory builds ChangePwdViewModel and
     * hubFactory builds VoiceCloneViewModel2. The pairing is fixed by getHiltViewModelMap and by
     * the index each one gets below.
     */
    public final SwitchingProvider mapperFactory;
    public final SwitchingProvider serviceFactory;
    public final SwitchingProvider apiFactory;
    public final SwitchingProvider taskFactory;
    public final SwitchingProvider clientFactory;
    public final SwitchingProvider syncFactory;
    public final SwitchingProvider remoteFactory;
    public final SwitchingProvider keyFactory;
    public final SwitchingProvider reporterFactory;
    public final SwitchingProvider nodeFactory;
    public final SwitchingProvider dbFactory;
    public final SwitchingProvider repoFactory;
    public final SwitchingProvider sessionFactory;
    public final SwitchingProvider keyFactoryB;
    public final SwitchingProvider cacheFactory;
    public final SwitchingProvider hubFactory;
    public final Provider providerRoot;

    /**
     * Each SwitchingProvider gets the singleton, this component and an index that picks its case
     * in SwitchingProvider.get; none of them caches its result except index 16 below.
     */
    public ScopedProviders(AppComponent component, ScopedComponent scope) {
        this.component = component;
        this.mapperFactory = new SwitchingProvider(component, this, 0);
        this.serviceFactory = new SwitchingProvider(component, this, 1);
        this.apiFactory = new SwitchingProvider(component, this, 2);
        this.taskFactory = new SwitchingProvider(component, this, 3);
        this.clientFactory = new SwitchingProvider(component, this, 4);
        this.syncFactory = new SwitchingProvider(component, this, 5);
        this.remoteFactory = new SwitchingProvider(component, this, 6);
        this.keyFactory = new SwitchingProvider(component, this, 7);
        this.reporterFactory = new SwitchingProvider(component, this, 8);
        this.nodeFactory = new SwitchingProvider(component, this, 9);
        this.dbFactory = new SwitchingProvider(component, this, 10);
        this.repoFactory = new SwitchingProvider(component, this, 11);
        this.sessionFactory = new SwitchingProvider(component, this, 12);
        this.keyFactoryB = new SwitchingProvider(component, this, 13);
        this.cacheFactory = new SwitchingProvider(component, this, 14);
        this.hubFactory = new SwitchingProvider(component, this, 15);
        // Index 16 is kept in a local only to feed SingleCheck; unlike the others, it is not
        // reachable as a field.
        SwitchingProvider tailLocal = new SwitchingProvider(component, this, 16);
        // SingleCheck caches the first ProviderHolder, so repeated assisted-map requests on this
        // component return the same factory object.
        this.providerRoot = SingleCheck.provider(tailLocal);
    }

    /** The ViewModels built by this component, keyed by class name (FeatureFlagsProvider lists the same keys). */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // To trace one key: LogViewModel maps to clientFactory, index 4, whose get returns a new
        // LogViewModel over the storage singleton. The map holds 16 entries, and
        // LogDetailViewModel is absent because it takes a caller-supplied path and goes through
        // the assisted map.
        Map map = new LinkedHashMap(16);
        map.put(ChangePwdViewModel.class.getName(), mapperFactory);
        map.put(FeedbackViewModel.class.getName(), serviceFactory);
        map.put(ForgetPasswordViewModel.class.getName(), apiFactory);
        map.put(LiveSetupViewModel.class.getName(), taskFactory);
        map.put(LogViewModel.class.getName(), clientFactory);
        map.put(LoginViewModel.class.getName(), syncFactory);
        map.put(MainViewModel.class.getName(), remoteFactory);
        map.put(VoiceCloneViewModel.class.getName(), keyFactory);
        map.put(RechargeViewModel.class.getName(), reporterFactory);
        map.put(RegisterViewModel.class.getName(), nodeFactory);
        map.put(ScoreRecordsViewModel.class.getName(), dbFactory);
        map.put(TalentViewModel.class.getName(), repoFactory);
        map.put(TalentViewModel2.class.getName(), sessionFactory);
        map.put(TalentDetailViewModel.class.getName(), keyFactoryB);
        map.put(UserViewModel.class.getName(), cacheFactory);
        map.put(VoiceCloneViewModel2.class.getName(), hubFactory);
        // Keys are class-name strings; LazyClassKeyMap resolves lookups by Class through those
        // names.
        return LazyClassKeyMap.of(map);
    }

    /** The assisted factories: LogDetailViewModel.Factory, built by index 16. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // providerRoot.get runs while the map is built and creates the ProviderHolder on the first
        // call; the single-entry map cannot be changed by the caller.
        return LazyClassKeyMap.of(Collections.singletonMap(LogDetailViewModel.class.getName(), providerRoot.get()));
    }
}
