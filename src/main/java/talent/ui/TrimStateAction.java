/*
 * A no-argument action that reads a String from a MutableState and hands it to a callback, with
 * mode choosing how. Mode 0 passes the raw value only when it is not blank. Any other mode always
 * passes the trimmed value.
 */
package talent.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TrimStateAction implements Function0<Unit> {
    public final int mode;
    public final Function1 callback;
    public final MutableState state;

    public TrimStateAction(int mode, MutableState state, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                // The value is passed untrimmed, so "  ab " goes through as is, while "   " is
                // skipped and the callback is not called.
                if (!StringsKt.isBlank((String)this.state.getValue())) {
                    String value = (String)this.state.getValue();
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            default:
                // Trimming happens before the call and nothing is filtered: "  ab " becomes "ab",
                // and "   " becomes an empty string, which is still passed on.
                String trimmedValue = StringsKt.trim((CharSequence)this.state.getValue()).toString();
                callback.invoke(trimmedValue);
                return Unit.INSTANCE;
        }
    }
}
