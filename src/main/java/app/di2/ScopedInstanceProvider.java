package app.di2;

public final class ScopedInstanceProvider implements N3.c_2 {

    @Override
    public final Object get() {
        // Returns a new I3.g_2 on every call; nothing is cached here.
        return new I3.g_2();
    }
}
