package app.di2;

import androidx.datastore.preferences.protobuf.L_2;

/**
 * Root component that owns the module and one provider per dependency, all created in the
 * constructor.
 */
public final class AppComponent implements ApplicationInjector, J3.c_2, J3.g_2, M3.a_2 {

    public final AppComponent selfRef = this;
    public final K3.a_2 module;
    public final N3.c_2 eventTracker;
    public final N3.c_2 remoteConfig;
    public final N3.c_2 authSession;
    public final N3.c_2 clientFactory;
    public final N3.c_2 syncWorker;
    public final N3.c_2 uploadTask;
    public final N3.c_2 userProfile;
    public final N3.c_2 serviceProvider;
    public final N3.c_2 reportBuilder;
    public final N3.c_2 apiService;
    public final N3.c_2 orderRepo;
    public final N3.c_2 settings;
    public final N3.c_2 sessionKey;
    public final N3.c_2 resourceProvider;
    public final N3.c_2 notificationHub;
    public final N3.c_2 rootRef;
    public final N3.c_2 dataSource;
    public final N3.c_2 purchaseGateway;
    public final N3.c_2 billing;
    public final N3.c_2 preferences;
    public final N3.c_2 contactsSync;
    public final N3.c_2 schedulers;
    public final N3.c_2 mediaLoader;
    public final N3.c_2 networkClient;
    public final N3.c_2 storage;
    public final N3.c_2 lazyAccount;
    public final N3.c_2 dbHelper;
    public final N3.c_2 lazyDisplay;
    public final N3.c_2 cache;
    public final N3.c_2 clock;
    public final N3.c_2 lazyLocale;
    public final N3.c_2 lazyTheme;
    public final N3.c_2 lazyAudit;
    public final N3.c_2 lazyCrashReporter;

    /**
     * Each provider field gets a distinct index from 0 to 33, and assignment order differs from
     * index order.
     */
    public AppComponent(K3.a_2 module) {
        this.module = module;
        // this escapes before every field is assigned, so anything reading a later field during
        // construction sees null.
        this.eventTracker = L_2.h(this, 0);
        this.remoteConfig = L_2.h(this, 6);
        this.authSession = L_2.h(this, 7);
        this.clientFactory = L_2.h(this, 5);
        this.syncWorker = L_2.h(this, 4);
        this.uploadTask = L_2.h(this, 3);
        this.userProfile = L_2.h(this, 2);
        this.serviceProvider = L_2.h(this, 1);
        this.reportBuilder = L_2.h(this, 9);
        this.apiService = L_2.h(this, 8);
        this.orderRepo = L_2.h(this, 11);
        this.settings = L_2.h(this, 10);
        this.sessionKey = L_2.h(this, 13);
        this.resourceProvider = L_2.h(this, 12);
        this.notificationHub = L_2.h(this, 15);
        this.rootRef = L_2.h(this, 16);
        this.dataSource = L_2.h(this, 14);
        this.purchaseGateway = L_2.h(this, 18);
        this.billing = L_2.h(this, 19);
        this.preferences = L_2.h(this, 17);
        this.contactsSync = L_2.h(this, 21);
        this.schedulers = L_2.h(this, 20);
        this.mediaLoader = L_2.h(this, 23);
        this.networkClient = L_2.h(this, 22);
        this.storage = L_2.h(this, 24);
        // Indices 25 to 33 go through DependencyProvider wrapped by N3.a_2.a instead of L_2.h.
        this.lazyAccount = N3.a_2.a(new DependencyProvider(this, 26));
        this.dbHelper = N3.a_2.a(new DependencyProvider(this, 25));
        this.lazyDisplay = N3.a_2.a(new DependencyProvider(this, 28));
        this.cache = N3.a_2.a(new DependencyProvider(this, 27));
        this.clock = N3.a_2.a(new DependencyProvider(this, 29));
        this.lazyLocale = N3.a_2.a(new DependencyProvider(this, 31));
        this.lazyTheme = N3.a_2.a(new DependencyProvider(this, 30));
        this.lazyAudit = N3.a_2.a(new DependencyProvider(this, 33));
        this.lazyCrashReporter = N3.a_2.a(new DependencyProvider(this, 32));
    }
}
