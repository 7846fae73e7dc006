/*
 * Function0 that reports a result through callback, chosen by kind: kinds 0 and 1 pass the talent
 * id of items[0], kinds 2 and 3 that of items[1], and any other kind passes the list with one
 * empty string appended.
 */
package feature.live.setup;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedResultAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final List items;

    public IndexedResultAction(int kind, Function1 callback, List items) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(((SelectedSlotUiState) this.items.get(0)).getTalent().getId());
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(((SelectedSlotUiState) this.items.get(0)).getTalent().getId());
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(((SelectedSlotUiState) this.items.get(1)).getTalent().getId());
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(((SelectedSlotUiState) this.items.get(1)).getTalent().getId());
                return Unit.INSTANCE;
            default:
                // CollectionsKt.plus returns a new list and leaves items as it is; for example a
                // list holding "a" yields one holding "a" and "" for the callback.
                List extended = CollectionsKt.plus((java.util.Collection) this.items, "");
                this.callback.invoke(extended);
                return Unit.INSTANCE;
        }
    }
}
