/*
 * Reports how many elements a CTRstImpl holds, as a boxed Integer: phonetic runs for operation 0,
 * rich-text runs for any other.
 */
package app.xlsx.accessors;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RstCounter implements Supplier {
    public final int operation;
    public final CTRstImpl target;

    public RstCounter(CTRstImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (operation) {
            case 0:
                return Integer.valueOf(this.target.sizeOfRPhArray());
            default:
                // Uses the same numbering as RstRemover and RstConsumer.
                return Integer.valueOf(this.target.sizeOfRArray());
        }
    }
}
