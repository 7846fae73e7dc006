/*
 * Position-based access to a CTSharedItemsImpl's typed items, where operation picks both the
 * element kind and whether to read or insert. Reads are 0 n, 1 m, 3 s, 5 b, 7 e and 10 d; inserts
 * are 2 m, 4 s, 6 b, 8 e, 9 n, and anything else d.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSharedItemsImpl;

public final class SharedItemsAccessor implements Function {
    public final int operation;
    public final CTSharedItemsImpl target;

    public SharedItemsAccessor(CTSharedItemsImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getNArray(((Integer) index).intValue());
            case 1:
                return this.target.getMArray(((Integer) index).intValue());
            case 2:
                return this.target.insertNewM(((Integer) index).intValue());
            case 3:
                return this.target.getSArray(((Integer) index).intValue());
            case 4:
                return this.target.insertNewS(((Integer) index).intValue());
            case 5:
                return this.target.getBArray(((Integer) index).intValue());
            case 6:
                return this.target.insertNewB(((Integer) index).intValue());
            case 7:
                return this.target.getEArray(((Integer) index).intValue());
            case 8:
                return this.target.insertNewE(((Integer) index).intValue());
            case 9:
                // n is the only kind whose read and insert are not adjacent: read is 0, insert is
                // 9.
                return this.target.insertNewN(((Integer) index).intValue());
            case 10:
                return this.target.getDArray(((Integer) index).intValue());
            default:
                // Reached by 11 and by any unlisted value such as 12 or -1, all of which insert a
                // d item.
                return this.target.insertNewD(((Integer) index).intValue());
        }
    }
}
