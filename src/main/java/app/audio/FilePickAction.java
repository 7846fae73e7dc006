/*
 * Resets a piece of Compose state and then opens a content picker through the captured launcher,
 * with kind choosing both the MIME filter and the reset value.
 */
package app.audio;

import androidx.compose.runtime.MutableState;

public final class FilePickAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final MutableState state;

    public FilePickAction(androidx.activity.result.ActivityResultLauncher launcher, MutableState state, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                // The MIME filter is sent as a String array, so the launcher's contract must take
                // an array input; kind 1 sends a single string instead.
                this.launcher.launch(new String[]{"audio/*"});
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.launcher.launch("image/*");
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(null);
                this.launcher.launch(new String[]{"audio/*"});
                return kotlin.Unit.INSTANCE;
        }
    }
}
