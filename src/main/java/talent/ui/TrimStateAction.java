package talent.ui;

import androidx.compose.runtime.MutableState;
import app.text.StringUtils;
import app.ui.functions.ClickAction;
import app.ui.functions.ComposeFunction1;

public final class TrimStateAction implements ClickAction {
    public final int mode;
    public final ComposeFunction1 callback;
    public final MutableState state;

    public TrimStateAction(int mode, MutableState state, ComposeFunction1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (mode) {
            case 0:
                // Mode 0 skips the callback when the text is blank, and otherwise passes it
                // untrimmed.
                if (!StringUtils.isBlank((String)this.state.getValue())) {
                    String value = (String)this.state.getValue();
                    callback.invoke(value);
                }
                return O3.F_2.a;
            default:
                // Other modes always call back with the trimmed text, even when it ends up empty.
                String trimmedValue = StringUtils.trim((String)this.state.getValue()).toString();
                callback.invoke(trimmedValue);
                return O3.F_2.a;
        }
    }
}
