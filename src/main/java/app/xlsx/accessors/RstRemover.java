/*
 * Deletes one element of a CTRstImpl by position: a phonetic run under operation 0, a rich-text
 * run under any other.
 */
package app.xlsx.accessors;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RstRemover implements Consumer {
    public final int operation;
    public final CTRstImpl target;

    public RstRemover(CTRstImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public void accept(Object index) {
        switch (operation) {
            case 0:
                // The Integer index is unboxed, so null fails with NullPointerException.
                this.target.removeRPh(((Integer) index).intValue());
                break;
            default:
                this.target.removeR(((Integer) index).intValue());
                break;
        }
    }
}
