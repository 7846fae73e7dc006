/*
 * Gives a CTDefinedNamesImpl's defined names as a Function of a position: operation 0 reads the
 * name at that index, and any other operation inserts a new defined name there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;

public final class DefinedNamesAccessor implements Function {
    public final int operation;
    public final CTDefinedNamesImpl target;

    public DefinedNamesAccessor(CTDefinedNamesImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        switch (operation) {
            case 0:
                return this.target.getDefinedNameArray(((Integer) index).intValue());
            default:
                return this.target.insertNewDefinedName(((Integer) index).intValue());
        }
    }
}
