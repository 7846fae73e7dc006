/*
 * Position-based access to a CTRstImpl's phonetic runs (rPh) and rich-text runs (r): operations 0
 * and 1 read and insert rPh, 2 reads r, and anything else inserts r.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RstAccessor implements Function {
    public final int operation;
    public final CTRstImpl target;

    public RstAccessor(CTRstImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getRPhArray(((Integer) index).intValue());
            case 1:
                return this.target.insertNewRPh(((Integer) index).intValue());
            case 2:
                return this.target.getRArray(((Integer) index).intValue());
            // Unlike RstConsumer, RstCounter and RstRemover, where any non-zero operation means r,
            // here operation 1 still means rPh.
            default:
                return this.target.insertNewR(((Integer) index).intValue());
        }
    }
}
