/*
 * Gives a CTRowImpl's cells (its c elements) as a Function of a position: operation 0 reads the
 * cell at that index, and any other operation inserts a new cell there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;

public final class RowCellsAccessor implements Function {
    public final int operation;
    public final CTRowImpl target;

    public RowCellsAccessor(CTRowImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getCArray(((Integer) index).intValue());
            default:
                return this.target.insertNewC(((Integer) index).intValue());
        }
    }
}
