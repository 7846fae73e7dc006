package app.di2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.common1.ErrorHolder;

public final class FeatureFlagsProvider implements r3.ActivityInjector, I3.a_2, I3.f_2, M3.a_2 {

    public final AppComponent component;
    public final ScopedComponent scope;

    public FeatureFlagsProvider(AppComponent component, ScopedComponent scope) {
        this.component = component;
        this.scope = scope;
    }

    /**
     * Builds a fixed map in which every key maps to Boolean.TRUE, kept in insertion order because
     * the backing map is a LinkedHashMap.
     */
    public final N3.b_2 featureFlags() {
        ErrorHolder returnStatement = new ErrorHolder(17);
        Boolean flagValue = Boolean.TRUE;
        // Relies on ErrorHolder.contents being a LinkedHashMap; any other type fails here with
        // ClassCastException.
        Map flagMap = (LinkedHashMap) returnStatement.contents;
        flagMap.put("m3.i", flagValue);
        flagMap.put("e3.q", flagValue);
        flagMap.put("D2.v", flagValue);
        flagMap.put("X2.V", flagValue);
        flagMap.put("b3.m", flagValue);
        flagMap.put("b3.x", flagValue);
        flagMap.put("D2.D", flagValue);
        flagMap.put("r3.d", flagValue);
        flagMap.put("H2.B", flagValue);
        flagMap.put("m3.y", flagValue);
        flagMap.put("D2.K", flagValue);
        flagMap.put("m3.L", flagValue);
        flagMap.put("h3.P", flagValue);
        flagMap.put("h3.T0", flagValue);
        flagMap.put("h3.j1", flagValue);
        flagMap.put("m3.b0", flagValue);
        flagMap.put("H2.Y", flagValue);
        // Callers get a read-only view, so flags cannot be added or changed afterwards.
        Map finalMap = flagMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(flagMap);
        return new N3.b_2(finalMap);
    }
}
