/*
 * Turns an edit field's text into an int after every change and hands it to onValue; the before
 * and during hooks do nothing.
 */
package app.live;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class IntegerTextWatcher implements TextWatcher
{
    public final Function1 onValue;
    public final int defaultValue;
    
    public IntegerTextWatcher(final Function1 onValue, final int defaultValue) {
        this.onValue = onValue;
        this.defaultValue = defaultValue;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        // Falls back to defaultValue when the editable is null or holds no integer. onValue runs on
        // every edit, even when the default is used.
        int intValue = this.defaultValue;
        if (editable != null) {
            final String string = editable.toString();
            if (string != null) {
                // toIntOrNull accepts only an optional sign followed by digits within the Int
                // range. So "42" gives 42 and "-7" gives -7, while "", " 5", "4.5" and
                // "3000000000" give null and keep the default.
                final Integer parsed = StringsKt.toIntOrNull(string);
                if (parsed != null) {
                    intValue = parsed;
                }
            }
        }
        this.onValue.invoke(intValue);
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
