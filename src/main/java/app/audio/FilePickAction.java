package app.audio;

import androidx.compose.runtime.MutableState;

/**
 * Clears the result state and then opens a picker. The kind decides which picker.
 */
public final class FilePickAction implements b4.a_2 {
    public final int kind;
    public final f.o_2 launcher;
    public final MutableState state;

    public FilePickAction(f.o_2 launcher, MutableState state, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and any unknown kind pick audio with a MIME type array. Kind 1 resets the state
        // to FALSE and passes a single image type string.
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                this.launcher.H(new String[]{"audio/*"});
                return O3.F_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.launcher.H("image/*");
                return O3.F_2.a;
            default:
                this.state.setValue(null);
                this.launcher.H(new String[]{"audio/*"});
                return O3.F_2.a;
        }
    }
}
