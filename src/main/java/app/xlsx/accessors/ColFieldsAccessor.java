/*
 * Exposes the field children of one column-fields element as a Function on an Integer index. It
 * returns the existing field for kind 0, and inserts and returns a new field for any other kind.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;

public final class ColFieldsAccessor implements Function {
    public final CTColFieldsImpl colFields;
    public final int kind;

    public ColFieldsAccessor(CTColFieldsImpl colFields, int kind) {
        this.kind = kind;
        this.colFields = colFields;
    }

    @Override
    public final Object apply(Object index) {
        // Any kind except 0 takes the inserting branch.
        switch (this.kind) {
        case 0:
            return this.colFields.getFieldArray((Integer) index);
        default:
            return this.colFields.insertNewField((Integer) index);
        }
    }
}
