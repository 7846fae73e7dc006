/*
 * Replays one of four item-level composables, selected by kind, with a captured index, items
 * object and content object. The two constructors differ only in argument order and fill the same
 * fields. Which Java types items and content must hold depends on kind, since invoke casts them
 * without checks. Kinds 0, 1 and 3 return O3.F_2.a, while kind 2 returns the result of
 * PagerLazyLayoutItemProvider.a.
 */
package app.audio;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import app.designsystem.component.TabRowKt2;
import app.ui.home.HomeScreenKt;

public final class ComposeItemLambda implements b4.e_2 {
    public final int kind;
    public final int index;
    public final Object content;
    public final int changedBits;
    public final Object items;

    /**
     * Here content must be a b4.a_2, which suits kinds 0 and 1, the branches that cast it that
     * way.
     */
    public ComposeItemLambda(int index, Object items, b4.a_2 content, int changedBits, int kind) {
        this.kind = kind;
        this.index = index;
        this.items = items;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * This order accepts any content object, since kind 2 forwards it uncast and kind 3 casts it
     * to b4.c_2.
     */
    public ComposeItemLambda(Object items, int index, int changedBits, Object content, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int update = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // items must be a SnapshotStateList for this kind, or the cast throws
                // ClassCastException.
                SnapshotStateList snapshotStateList = (SnapshotStateList) this.items;
                RecordingControlKt.recordingActive(this.index, snapshotStateList, (b4.a_2) this.content, composer, update);
                return O3.F_2.a;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int update = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String title = (String) this.items;
                HomeScreenKt.FeatureCard(this.index, title, (b4.a_2) this.content, composer, update);
                return O3.F_2.a;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // The pager provider receives the raw changedBits and the incoming changed value,
                // with no bit set and no updateChangedFlags call.
                return PagerLazyLayoutItemProvider.a(
                        (PagerLazyLayoutItemProvider) this.items,
                        this.index,
                        this.content,
                        this.changedBits,
                        composer,
                        changed
                );
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int update = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                TabRowKt2.TabRow((List) this.items, this.index, (b4.c_2) this.content, composer, update);
                return O3.F_2.a;
            }
        }
    }
}
