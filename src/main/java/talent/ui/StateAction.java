package talent.ui;

import androidx.compose.runtime.MutableState;
import app.ui.functions.ClickAction;

/**
 * Click handler that writes a fixed value into state according to kind; several kinds write the
 * same value.
 */
public final class StateAction implements ClickAction {
    public final int kind;
    public final MutableState state;

    public StateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke() {
        switch(kind){
            case 0:
                // Kinds 0, 14, 15, 16 and any unknown kind write null, so state must accept null.
                this.state.setValue(null);
                return O3.F_2.a;
            case 1:
                // Kinds 1, 2, 6 and 9 go through setFlagState, 3 and 12 through setToggleState,
                // and 11 and 13 through setSwitchState, rather than setValue.
                TalentCreateComponents.setFlagState(state, true);
                return O3.F_2.a;
            case 2:
                TalentCreateComponents.setFlagState(state, true);
                return O3.F_2.a;
            case 3:
                TalentCreateComponents.setToggleState(state, true);
                return O3.F_2.a;
            case 4:
                this.state.setValue(true);
                return O3.F_2.a;
            case 5:
                this.state.setValue(true);
                return O3.F_2.a;
            case 6:
                TalentCreateComponents.setFlagState(state, false);
                return O3.F_2.a;
            case 7:
                this.state.setValue(false);
                return O3.F_2.a;
            case 8:
                this.state.setValue(false);
                return O3.F_2.a;
            case 9:
                TalentCreateComponents.setFlagState(state, false);
                return O3.F_2.a;
            case 10:
                this.state.setValue(false);
                return O3.F_2.a;
            case 11:
                TalentCreateComponents.setSwitchState(state, true);
                return O3.F_2.a;
            case 12:
                TalentCreateComponents.setToggleState(state, false);
                return O3.F_2.a;
            case 13:
                TalentCreateComponents.setSwitchState(state, false);
                return O3.F_2.a;
            case 14:
                this.state.setValue(null);
                return O3.F_2.a;
            case 15:
                this.state.setValue(null);
                return O3.F_2.a;
            case 16:
                this.state.setValue(null);
                return O3.F_2.a;
            case 17:
                this.state.setValue(false);
                return O3.F_2.a;
            case 18:
                this.state.setValue(false);
                return O3.F_2.a;
            case 19:
                this.state.setValue(false);
                return O3.F_2.a;
            case 20:
                this.state.setValue(true);
                return O3.F_2.a;
            case 21:
                this.state.setValue(true);
                return O3.F_2.a;
            case 22:
                this.state.setValue(false);
                return O3.F_2.a;
            case 23:
                // toggle the current value
                this.state.setValue(!(Boolean) this.state.getValue());
                return O3.F_2.a;
            case 24:
                this.state.setValue(true);
                return O3.F_2.a;
            case 25:
                this.state.setValue(false);
                return O3.F_2.a;
            case 26:
                this.state.setValue(false);
                return O3.F_2.a;
            case 27:
                this.state.setValue(true);
                return O3.F_2.a;
            default:
                // Any kind outside 0 to 27 lands here and clears state.
                this.state.setValue(null);
                return O3.F_2.a;
        }
    }
}
