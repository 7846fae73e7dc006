/*
 * Writes into a CTRstImpl by position: operation 0 sets the phonetic run at the index, and any
 * other operation sets the rich-text run there.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPhoneticRun;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RstConsumer implements BiConsumer {
    public final int operation;
    public final CTRstImpl target;

    public RstConsumer(CTRstImpl target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public void accept(Object index, Object value) {
        switch (operation) {
            case 0:
                // The value is cast to the element type, so passing a CTRElt under operation 0
                // throws ClassCastException before anything is written.
                this.target.setRPhArray(((Integer) index).intValue(), (CTPhoneticRun) value);
                break;
            default:
                this.target.setRArray(((Integer) index).intValue(), (CTRElt) value);
                break;
        }
    }
}
