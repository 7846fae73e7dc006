/*
 * Relays each int from the IntListener callback to a handler chosen by kind. Kind 0 invokes the
 * FloatingViewModel target's uiState as a LiveValueHandler. Any other kind invokes the State
 * target's current value as a c_2, reading it anew on every call.
 */
package app.live;

import androidx.compose.runtime.State;

import app.callback.IntListener;
import app.floating.FloatingViewModel;

import b4.c_2;

public final class IntCallbackRelay extends IntListener
{
    public final int kind;
    public final Object target;
    
    public IntCallbackRelay(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onValue(final int n) {
        switch (this.kind) {
            case 0: {
                ((LiveValueHandler)((FloatingViewModel)this.target).uiState).invoke(n);
                return;
            }
            default: {
                ((c_2)((State)this.target).getValue()).invoke(n);
                return;
            }
        }
    }
}
