/*
 * Gives a CTRowFieldsImpl's field entries as a Function of a position: operation 0 reads the field
 * at that index, and any other operation inserts a new field there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;

public final class RowFieldsAccessor implements Function {
    public final int operation;
    public final CTRowFieldsImpl target;

    public RowFieldsAccessor(CTRowFieldsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getFieldArray(((Integer) index).intValue());
            default:
                return this.target.insertNewField(((Integer) index).intValue());
        }
    }
}
