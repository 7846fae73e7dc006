/*
 * Function1 that takes an Integer and forwards it to callback together with the talent id of one
 * fixed item: items[0] when kind is 0, items[1] for any other kind.
 */
package feature.live.setup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemCallback implements Function1 {
    public final int kind;
    public final Function2 callback;
    public final List items;

    public IndexedItemCallback(List list, int kind, Function2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws on unboxing before the callback runs, and a list too short for
        // the chosen position throws IndexOutOfBoundsException.
        final Integer value = (Integer) obj;
        value.intValue();
        switch (this.kind) {
            case 0:
                this.callback.invoke(
                        ((SelectedSlotUiState) this.items.get(0)).getTalent().getId(),
                        value
                );
                return Unit.INSTANCE;
            default:
                this.callback.invoke(
                        ((SelectedSlotUiState) this.items.get(1)).getTalent().getId(),
                        value
                );
                return Unit.INSTANCE;
        }
    }
}
