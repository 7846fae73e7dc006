/*
 * Gives a CTDxfsImpl's dxf entries as a Function of a position: operation 0 reads the entry at
 * that index, and any other operation inserts a new dxf there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;

public final class DxfsAccessor implements Function {
    public final int operation;
    public final CTDxfsImpl target;

    public DxfsAccessor(CTDxfsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getDxfArray(((Integer) index).intValue());
            default:
                return this.target.insertNewDxf(((Integer) index).intValue());
        }
    }
}
