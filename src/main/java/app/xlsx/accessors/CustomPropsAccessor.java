/*
 * Turns a CTCustomPropertiesImpl into a Function over integer positions: with operation 0 it reads
 * the custom property at the index, and with any other value it inserts a new one there and
 * returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;

public final class CustomPropsAccessor implements Function {
    public final int operation;
    public final CTCustomPropertiesImpl target;

    public CustomPropsAccessor(CTCustomPropertiesImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getCustomPrArray(((Integer) index).intValue());
            default:
                return this.target.insertNewCustomPr(((Integer) index).intValue());
        }
    }
}
