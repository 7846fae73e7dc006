/*
 * Wraps one cell-watches element as a Function over an Integer index. The kind chosen at
 * construction decides whether each call reads the existing child at that index or inserts a new
 * one there.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;

public final class CellWatchAccessor implements Function {
    public final CTCellWatchesImpl cellWatches;
    public final int kind;

    public CellWatchAccessor(CTCellWatchesImpl cellWatches, int kind) {
        this.kind = kind;
        this.cellWatches = cellWatches;
    }

    @Override
    public final Object apply(Object index) {
        // Only kind 0 reads. Every other value, negatives included, inserts and returns the new
        // element.
        switch (this.kind) {
        case 0:
            return this.cellWatches.getCellWatchArray((Integer) index);
        default:
            return this.cellWatches.insertNewCellWatch((Integer) index);
        }
    }
}
