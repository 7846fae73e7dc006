/*
 * Presents the page-field children of one page-fields element as a Function over an Integer index.
 * Kind 0 fetches the existing field, and any other kind inserts a new one at that index and
 * returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;

public final class PageFieldsAccessor implements Function {
    public final CTPageFieldsImpl pageFields;
    public final int kind;

    public PageFieldsAccessor(CTPageFieldsImpl pageFields, int kind) {
        this.kind = kind;
        this.pageFields = pageFields;
    }

    @Override
    public final Object apply(Object index) {
        // Any kind except 0 takes the inserting branch.
        switch (this.kind) {
        case 0:
            return this.pageFields.getPageFieldArray((Integer) index);
        default:
            return this.pageFields.insertNewPageField((Integer) index);
        }
    }
}
