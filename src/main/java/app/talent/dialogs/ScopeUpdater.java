/*
 * Restarts the talent dialog composable: when Compose re-invokes a recompose scope, invoke calls
 * CommonUtils.showTalentDialog again with the item, position, flags, view model and dismiss
 * callback captured at creation.
 */
package app.talent.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.shared.utils.CommonUtils;

import common.CloseableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import talent.ui.TalentViewModel2;

public final class ScopeUpdater implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final CloseableUtils $item;
    public final Function0 $onDismiss;
    public final int $position;
    public final TalentViewModel2 $talentState;

    public ScopeUpdater(CloseableUtils closeableUtils, int i, int i2, int i3, TalentViewModel2 talentViewModel2, Function0 clickAction, int i4) {
        this.$item = closeableUtils;
        this.$position = i;
        this.$changed = i2;
        this.$changed1 = i3;
        this.$talentState = talentViewModel2;
        this.$onDismiss = clickAction;
        this.$changed2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flags are read and ignored; the saved flags with 1 ORed in go through
        // updateChangedFlags, e.g. saved 4 becomes 5 first, so each restart is driven only by
        // values stored here.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed2 | 1);
        CommonUtils.showTalentDialog(this.$item, this.$position, this.$changed, this.$changed1, this.$talentState, this.$onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
