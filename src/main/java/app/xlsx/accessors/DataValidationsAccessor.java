/*
 * Gives a CTDataValidationsImpl's validations as a Function of a position: operation 0 reads the
 * validation at that index, and any other operation inserts a new one there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;

public final class DataValidationsAccessor implements Function {
    public final int operation;
    public final CTDataValidationsImpl target;

    public DataValidationsAccessor(CTDataValidationsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getDataValidationArray(((Integer) index).intValue());
            // The Integer argument is unboxed, so null fails here.
            default:
                return this.target.insertNewDataValidation(((Integer) index).intValue());
        }
    }
}
