/*
 * Function0 with three behaviors picked by constructor: kind 0 reports an index and then sets a
 * boolean state to false, kind 1 reports a list with one position removed, and kind 2 builds an
 * array of SerialDescriptor objects. The callback, index and state slots change type with kind;
 * for example callback is a String prefix for kind 2.
 */
package feature.live.setup;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SetupCallbackAction implements Function0 {
    // Selects which of the captured actions runs.
    public final int kind;
    public final Object callback;
    public final int index;
    public final Object state;

    public SetupCallbackAction(int index, MutableState state, Function1 callback) {
        this.kind = 0;
        this.callback = callback;
        this.index = index;
        this.state = state;
    }

    public SetupCallbackAction(int index, Function1 callback, List state) {
        this.kind = 1;
        this.state = state;
        this.index = index;
        this.callback = callback;
    }

    public SetupCallbackAction(int index, String callback, x4.z state) {
        this.kind = 2;
        this.index = index;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke(this.index);
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // The callback gets the list from P3.t.K0 with position index removed; an index
                // outside it throws IndexOutOfBoundsException from ArrayList.remove.
                ArrayList arrayListCopy = P3.t.K0((List) this.state);
                // Removes by position, not by value.
                arrayListCopy.remove(this.index);
                ((Function1) this.callback).invoke(arrayListCopy);
                return Unit.INSTANCE;
            default:
                int n = this.index;
                // Here index is a count: n descriptors are made, an empty array when it is 0, and
                // a negative value throws NegativeArraySizeException.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[n];
                int i = 0;
                while (i < n) {
                    // Each name joins the prefix, a dot and the i-th entry of the state's e array,
                    // so prefix Foo with entry bar gives Foo.bar.
                    serialDescriptorArr[i] = E3.c_2.p(
                            (String) this.callback + '.' + ((x4.z) this.state).e[i],
                            v4.j_2.n,
                            new SerialDescriptor[0]
                    );
                    i++;
                }
                return serialDescriptorArr;
        }
    }
}
