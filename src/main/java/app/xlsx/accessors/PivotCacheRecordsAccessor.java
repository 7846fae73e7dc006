/*
 * Wraps one pivot-cache-records element as a Function on an Integer index. Kind 0 returns the
 * existing record at that position. Every other kind inserts a new record there, ahead of the one
 * previously at that index, and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;

public final class PivotCacheRecordsAccessor implements Function {
    public final CTPivotCacheRecordsImpl pivotCacheRecords;
    public final int kind;

    public PivotCacheRecordsAccessor(CTPivotCacheRecordsImpl pivotCacheRecords, int kind) {
        this.kind = kind;
        this.pivotCacheRecords = pivotCacheRecords;
    }

    @Override
    public final Object apply(Object index) {
        // Only 0 selects reading, and all other kinds insert.
        switch (this.kind) {
        case 0:
            return this.pivotCacheRecords.getRArray((Integer) index);
        default:
            return this.pivotCacheRecords.insertNewR((Integer) index);
        }
    }
}
