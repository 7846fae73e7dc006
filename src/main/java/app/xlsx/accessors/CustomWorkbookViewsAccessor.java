/*
 * Wraps a CTCustomWorkbookViewsImpl as a Function over positions: operation 0 fetches the custom
 * workbook view at the index, otherwise a new one is inserted there.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;

public final class CustomWorkbookViewsAccessor implements Function {
    public final int operation;
    public final CTCustomWorkbookViewsImpl target;

    public CustomWorkbookViewsAccessor(CTCustomWorkbookViewsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getCustomWorkbookViewArray(((Integer) index).intValue());
            // Every non-zero operation inserts; the argument is unboxed from Integer, so null
            // fails with NullPointerException.
            default:
                return this.target.insertNewCustomWorkbookView(((Integer) index).intValue());
        }
    }
}
