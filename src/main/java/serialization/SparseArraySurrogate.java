/*
 * Serializable holder of a sparse array as two parallel lists, keys and values, with a hand-built
 * descriptor naming both elements in that order. The seen-mask constructor rejects input missing
 * either element; the two-list constructor builds an instance directly.
 */
package serialization;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class SparseArraySurrogate<T> {
    public static final SurrogateCompanion Companion = new SurrogateCompanion();
    /**
     * One entry per element: the first is a Lazy from J4.d_2.u in PUBLICATION mode, the second is
     * null.
     */
    public static final Lazy[] childSerializers = {J4.d_2.u(LazyThreadSafetyMode.PUBLICATION, new C0.a_2(12)), null};
    public static final PluginGeneratedSerialDescriptor descriptor;
    public final List<Integer> keys;
    public final List<T> values;

    static {
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate", null, 2);
        generated.addElement("keys", false);
        generated.addElement("values", false);
        descriptor = generated;
    }

    public SparseArraySurrogate(int seen, List<Integer> keys, List<T> values) {
        // Both elements are required.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
            throw null;
        }
        this.keys = keys;
        this.values = values;
    }

    public SparseArraySurrogate(ArrayList<Integer> keys, ArrayList<T> values) {
        this.keys = keys;
        this.values = values;
    }
}
