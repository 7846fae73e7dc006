/*
 * A no-argument action that writes to one captured MutableState, with kind choosing the write.
 * Most kinds store a fixed null, true or false directly. Some go through the setFlagState,
 * setToggleState or setSwitchState helpers of TalentCreateComponents with true or false. Kind 23
 * inverts the current Boolean. Every case touches only this one state and returns Unit.
 */
package talent.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAction implements Function0<Unit> {
    /**
     * kind picks a case in invoke. Cases 0 to 27 are listed, and any other value falls to the
     * default, which sets null.
     */
    public final int kind;
    public final MutableState state;

    public StateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        switch(kind){
            case 0:
                // Kinds 0, 14, 15 and 16 and the default all store null, so the state must be of a
                // type that allows null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 both call setFlagState with true; kinds 6 and 9 call it with
                // false.
                TalentCreateComponents.setFlagState(state, true);
                return Unit.INSTANCE;
            case 2:
                TalentCreateComponents.setFlagState(state, true);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 and 12 call setToggleState with true and false; kinds 11 and 13 do the
                // same with setSwitchState.
                TalentCreateComponents.setToggleState(state, true);
                return Unit.INSTANCE;
            case 4:
                // Kinds 4, 5, 20, 21, 24 and 27 write true directly; kinds 7, 8, 10, 17, 18, 19,
                // 22, 25 and 26 write false directly.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                TalentCreateComponents.setFlagState(state, false);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                TalentCreateComponents.setFlagState(state, false);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                TalentCreateComponents.setSwitchState(state, true);
                return Unit.INSTANCE;
            case 12:
                TalentCreateComponents.setToggleState(state, false);
                return Unit.INSTANCE;
            case 13:
                TalentCreateComponents.setSwitchState(state, false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(false);
                return Unit.INSTANCE;
            // The state must hold a non-null Boolean here: a null makes the unboxing throw a
            // NullPointerException, and any other type throws a ClassCastException.
            case 23:
                // toggle the current value
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(true);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
