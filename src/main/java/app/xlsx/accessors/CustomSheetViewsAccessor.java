/*
 * Wraps a CTCustomSheetViewsImpl as a Function over positions: operation 0 fetches the custom
 * sheet view at the given index, otherwise a new one is inserted there.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;

public final class CustomSheetViewsAccessor implements Function {
    public final int operation;
    public final CTCustomSheetViewsImpl target;

    public CustomSheetViewsAccessor(CTCustomSheetViewsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getCustomSheetViewArray(((Integer) index).intValue());
            // Any operation other than 0 lands here, so 1 and 2 both insert and return the new
            // view.
            default:
                return this.target.insertNewCustomSheetView(((Integer) index).intValue());
        }
    }
}
