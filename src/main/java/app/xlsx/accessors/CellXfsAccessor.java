/*
 * Turns one cell-format list into a Function of an Integer index. Kind 0 returns the existing
 * format record at that index, and any other kind inserts a fresh one there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;

public final class CellXfsAccessor implements Function {
    public final CTCellXfsImpl cellXfs;
    public final int kind;

    public CellXfsAccessor(CTCellXfsImpl cellXfs, int kind) {
        this.kind = kind;
        this.cellXfs = cellXfs;
    }

    @Override
    public final Object apply(Object index) {
        // A null index fails when the Integer is unboxed, before either call runs.
        switch (this.kind) {
        case 0:
            return this.cellXfs.getXfArray((Integer) index);
        default:
            return this.cellXfs.insertNewXf((Integer) index);
        }
    }
}
