package app.di2;

public final class ScopedComponent implements J3.a_2, J3.e_2, M3.a_2 {

    public final ScopedComponent selfRef = this;
    public final AppComponent component;
    public final N3.c_2 scopedProvider;

    public ScopedComponent(AppComponent component) {
        this.component = component;
        // Each ScopedComponent wraps a fresh ScopedInstanceProvider of its own.
        this.scopedProvider = N3.a_2.a(new ScopedInstanceProvider());
    }
}
