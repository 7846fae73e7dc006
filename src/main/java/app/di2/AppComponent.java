/*
 * Root of the app-wide dependency graph: it owns 34 lazily built singleton bindings and builds the
 * child components that share them. Each binding is a DependencyProvider tagged with an index from
 * 0 to 33 and wrapped in DoubleCheck, so its value is created on the first get and the same
 * instance is returned afterwards. retainedComponentBuilder yields a ScopedComponent and
 * serviceComponentBuilder a ComponentHolder, and both read these public fields directly.
 */
package app.di2;

import android.app.Service;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent implements SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * Lets the anonymous builders below pass this component on; it is the same object as
     * AppComponent.this.
     */
    public final AppComponent selfRef = this;
    public final ApplicationContextModule module;
    /**
     * Field names do not tell what a binding yields; the casts where they are used do. For
     * example, preferences is read as a ConfigRepository, lazyTheme as an AudioPlayer and
     * networkClient as a FileDownloader.
     */
    public final Provider eventTracker;
    public final Provider remoteConfig;
    public final Provider authSession;
    public final Provider clientFactory;
    public final Provider syncWorker;
    public final Provider uploadTask;
    public final Provider userProfile;
    public final Provider serviceProvider;
    public final Provider reportBuilder;
    public final Provider apiService;
    public final Provider orderRepo;
    public final Provider settings;
    public final Provider sessionKey;
    public final Provider resourceProvider;
    public final Provider notificationHub;
    public final Provider rootRef;
    public final Provider dataSource;
    public final Provider purchaseGateway;
    public final Provider billing;
    public final Provider preferences;
    public final Provider contactsSync;
    public final Provider schedulers;
    public final Provider mediaLoader;
    public final Provider networkClient;
    public final Provider storage;
    public final Provider lazyAccount;
    public final Provider dbHelper;
    public final Provider lazyDisplay;
    public final Provider cache;
    public final Provider clock;
    public final Provider lazyLocale;
    public final Provider lazyTheme;
    public final Provider lazyAudit;
    public final Provider lazyCrashReporter;

    /**
     * Nothing here calls get, and DoubleCheck defers each DependencyProvider until its first get.
     * Values are therefore built in the order they are first requested, not in the order of these
     * lines.
     */
    public AppComponent(ApplicationContextModule module) {
        this.module = module;
        // Indices do not follow field order: remoteConfig takes 6 while serviceProvider takes 1,
        // so find a field's index by reading its own line.
        this.eventTracker = DoubleCheck.provider(new DependencyProvider(this, 0));
        this.remoteConfig = DoubleCheck.provider(new DependencyProvider(this, 6));
        this.authSession = DoubleCheck.provider(new DependencyProvider(this, 7));
        this.clientFactory = DoubleCheck.provider(new DependencyProvider(this, 5));
        this.syncWorker = DoubleCheck.provider(new DependencyProvider(this, 4));
        this.uploadTask = DoubleCheck.provider(new DependencyProvider(this, 3));
        this.userProfile = DoubleCheck.provider(new DependencyProvider(this, 2));
        this.serviceProvider = DoubleCheck.provider(new DependencyProvider(this, 1));
        this.reportBuilder = DoubleCheck.provider(new DependencyProvider(this, 9));
        this.apiService = DoubleCheck.provider(new DependencyProvider(this, 8));
        this.orderRepo = DoubleCheck.provider(new DependencyProvider(this, 11));
        this.settings = DoubleCheck.provider(new DependencyProvider(this, 10));
        this.sessionKey = DoubleCheck.provider(new DependencyProvider(this, 13));
        this.resourceProvider = DoubleCheck.provider(new DependencyProvider(this, 12));
        this.notificationHub = DoubleCheck.provider(new DependencyProvider(this, 15));
        this.rootRef = DoubleCheck.provider(new DependencyProvider(this, 16));
        this.dataSource = DoubleCheck.provider(new DependencyProvider(this, 14));
        this.purchaseGateway = DoubleCheck.provider(new DependencyProvider(this, 18));
        this.billing = DoubleCheck.provider(new DependencyProvider(this, 19));
        this.preferences = DoubleCheck.provider(new DependencyProvider(this, 17));
        this.contactsSync = DoubleCheck.provider(new DependencyProvider(this, 21));
        this.schedulers = DoubleCheck.provider(new DependencyProvider(this, 20));
        this.mediaLoader = DoubleCheck.provider(new DependencyProvider(this, 23));
        this.networkClient = DoubleCheck.provider(new DependencyProvider(this, 22));
        this.storage = DoubleCheck.provider(new DependencyProvider(this, 24));
        // Indices 25 to 33 are created after the others.
        this.lazyAccount = DoubleCheck.provider(new DependencyProvider(this, 26));
        this.dbHelper = DoubleCheck.provider(new DependencyProvider(this, 25));
        this.lazyDisplay = DoubleCheck.provider(new DependencyProvider(this, 28));
        this.cache = DoubleCheck.provider(new DependencyProvider(this, 27));
        this.clock = DoubleCheck.provider(new DependencyProvider(this, 29));
        this.lazyLocale = DoubleCheck.provider(new DependencyProvider(this, 31));
        this.lazyTheme = DoubleCheck.provider(new DependencyProvider(this, 30));
        this.lazyAudit = DoubleCheck.provider(new DependencyProvider(this, 33));
        this.lazyCrashReporter = DoubleCheck.provider(new DependencyProvider(this, 32));
    }

    /** Builds the retained (per-activity, surviving recreation) component. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Every build returns a new ScopedComponent over this same singleton, so singletons are
        // shared across activities while each retained component keeps its own state.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not stored; the retained component is built from the singleton
                // alone.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // ScopedComponent caches its own lifecycle object, so two builds never share one.
                return new ScopedComponent(selfRef);
            }
        };
    }

    /** Builds the component of a service (FloatingWindowService). */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The service instance is dropped here; ComponentHolder fills the service's fields
                // later through its inject method.
                return this;
            }

            @Override
            public ServiceComponent build() {
                // A fresh ComponentHolder per build, holding nothing but this component, so all
                // services see the same singletons.
                return new ComponentHolder(selfRef);
            }
        };
    }
}
