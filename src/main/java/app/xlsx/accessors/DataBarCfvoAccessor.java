/*
 * Gives a CTDataBarImpl's cfvo entries as a Function of a position: operation 0 reads the entry at
 * that index, and any other operation inserts a new cfvo there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;

public final class DataBarCfvoAccessor implements Function {
    public final int operation;
    public final CTDataBarImpl target;

    public DataBarCfvoAccessor(CTDataBarImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getCfvoArray(((Integer) index).intValue());
            default:
                return this.target.insertNewCfvo(((Integer) index).intValue());
        }
    }
}
