/*
 * Restart callback that redraws TalentDetailScreenKt.VoiceSnippet with the twelve arguments it
 * captured and both sets of stored change flags. Compose invokes it with a composer, and the
 * wrapper forwards everything in the same order the constructor received it.
 */
package talent.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TalentScreenContent implements Function2 {
    public final List items;
    public final List extraItems;
    public final int count;
    public final boolean enabled;
    /**
     * Typed as b4.g_2 and forwarded to VoiceSnippet untouched.
     */
    public final b4.g_2 firstSlot;
    public final b4.g_2 secondSlot;
    public final b4.g_2 thirdSlot;
    public final Function1 onValue;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function1 onOtherValue;
    /**
     * VoiceSnippet takes two flag words, and these are the values recorded on its first run.
     */
    public final int changed;
    public final int changed1;

    public TalentScreenContent(List items, List extraItems, int count, boolean enabled, b4.g_2 firstSlot, b4.g_2 secondSlot, b4.g_2 thirdSlot, Function1 onValue, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function1 onOtherValue, int changed, int changed1) {
        this.items = items;
        this.extraItems = extraItems;
        this.count = count;
        this.enabled = enabled;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.onValue = onValue;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onOtherValue = onOtherValue;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Only the first flag word gets its lowest bit set; the second passes through
        // updateChangedFlags unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        TalentDetailScreenKt.VoiceSnippet(this.items, this.extraItems, this.count, this.enabled, this.firstSlot, this.secondSlot, this.thirdSlot, this.onValue, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onOtherValue, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
