/*
 * Exposes the pivot-cache entries of one pivot-caches element as a Function over an Integer index.
 * Kind 0 reads the entry at that index, and any other kind inserts a new entry there and returns
 * it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;

public final class PivotCachesAccessor implements Function {
    public final CTPivotCachesImpl pivotCaches;
    public final int kind;

    public PivotCachesAccessor(CTPivotCachesImpl pivotCaches, int kind) {
        this.kind = kind;
        this.pivotCaches = pivotCaches;
    }

    @Override
    public final Object apply(Object index) {
        // A null index fails on unboxing in either branch.
        switch (this.kind) {
        case 0:
            return this.pivotCaches.getPivotCacheArray((Integer) index);
        default:
            return this.pivotCaches.insertNewPivotCache((Integer) index);
        }
    }
}
