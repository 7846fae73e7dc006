/*
 * Gives a CTDataFieldsImpl's data fields as a Function of a position: operation 0 reads the field
 * at that index, and any other operation inserts a new data field there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;

public final class DataFieldsAccessor implements Function {
    public final int operation;
    public final CTDataFieldsImpl target;

    public DataFieldsAccessor(CTDataFieldsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getDataFieldArray(((Integer) index).intValue());
            default:
                return this.target.insertNewDataField(((Integer) index).intValue());
        }
    }
}
