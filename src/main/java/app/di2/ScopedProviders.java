package app.di2;

/**
 * Holds one SwitchingProvider per index 0 to 15 as fields; index 16 is reachable only through
 * providerRoot.
 */
public final class ScopedProviders implements I3.d_2, M3.a_2 {

    public final AppComponent component;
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
    public final N3.c_2 providerRoot;

    public ScopedProviders(AppComponent component, ScopedComponent scope) {
        this.component = component;
        // component is assigned before this is handed out, so scope.component is never null for
        // these providers.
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
        // Index 16 builds a ProviderHolder around this same provider.
        SwitchingProvider tailLocal = new SwitchingProvider(component, this, 16);
        N3.d_2 boxed = new N3.d_2();
        boxed.b = N3.d_2.c;
        // Both fields are set before the box is stored, so readers of providerRoot never see them
        // unset.
        boxed.a = tailLocal;
        this.providerRoot = boxed;
    }
}
