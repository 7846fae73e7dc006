/*
 * Exposes a CTControlsImpl's controls as a Function of a position: operation 0 returns the control
 * at that index, and any other operation inserts a new control there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;

public final class ControlsAccessor implements Function {
    public final int operation;
    public final CTControlsImpl target;

    public ControlsAccessor(CTControlsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getControlArray(((Integer) index).intValue());
            // Reached by every non-zero operation, for example 1 or 5.
            default:
                return this.target.insertNewControl(((Integer) index).intValue());
        }
    }
}
