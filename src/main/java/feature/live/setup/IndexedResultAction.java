package feature.live.setup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes either a slot's talent id or a list built from items to the callback, depending on kind.
 */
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
                // Kinds 0 and 1 use the first slot, and kinds 2 and 3 use the second. If items is
                // too short, get throws IndexOutOfBoundsException.
                this.callback.invoke(((SelectedSlotUiState) this.items.get(0)).talent.id);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(((SelectedSlotUiState) this.items.get(0)).talent.id);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(((SelectedSlotUiState) this.items.get(1)).talent.id);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(((SelectedSlotUiState) this.items.get(1)).talent.id);
                return Unit.INSTANCE;
            default:
                ArrayList extended = P3.t.x0(this.items, "");
                this.callback.invoke(extended);
                return Unit.INSTANCE;
        }
    }
}
