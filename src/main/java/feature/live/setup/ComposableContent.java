/*
 * Restart lambda for several composables: Compose calls invoke with a Composer and an Integer of
 * changed flags, and the kind fixed at construction picks which composable is called again with
 * the captured arguments. The four Object slots and two ints are reused across kinds, so their
 * meaning depends on kind; for example first holds a String for kinds 0, 1 and 6 but a
 * PopupPositionProvider for kind 2. Kinds 0 and 1 and the default branch set bit 0 of a stored
 * int, pass it through updateChangedFlags and return Unit. Kinds 2 to 5 forward the incoming int
 * and return whatever the callee returns.
 */
package feature.live.setup;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import talent.ui.TalentComposables;
import app.live.components.LivePlatformCardKt;

public final class ComposableContent implements Function2 {
    // Selects which composable is restarted.
    public final int kind;
    /**
     * Field names do not follow argument order; each constructor and each case below decides which
     * slot holds which value.
     */
    public final Object third;
    public final Object first;
    public final int firstInt;
    public final Object second;
    public final Object fourth;
    public final int secondInt;

    /**
     * Fixes kind to 1 for LiveShortCard; here secondInt is the changed value that gets bit 0 set,
     * and firstInt is passed as a plain argument.
     */
    public ComposableContent(final Modifier.Companion third, final String first, final int firstInt, final Function0 second, final Function0 fourth, final int secondInt) {
        kind = 1;
        this.third = third;
        this.first = first;
        this.firstInt = firstInt;
        this.second = second;
        this.fourth = fourth;
        this.secondInt = secondInt;
    }

    /**
     * Takes kind from n, so it can produce any case; cases 2 to 5 read the four Object slots in
     * first, second, third, fourth order and pass firstInt and secondInt unchanged.
     */
    public ComposableContent(final Object first, final Object second, final Object third, final Object fourth, final int firstInt, final int secondInt, final int n) {
        kind = n;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind to 6, which falls to the default branch and calls TalentCard with the three
     * Function0 values in second, third and fourth.
     */
    public ComposableContent(final String first, final int firstInt, final Function0 second, final Function0 third, final Function0 fourth, final int secondInt) {
        kind = 6;
        this.first = first;
        this.firstInt = firstInt;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind to 0 for setupSection; firstInt is the changed value that gets bit 0 set, and
     * secondInt is passed after it unchanged.
     */
    public ComposableContent(final String first, final Modifier.Companion third, final String second, final ComposableLambda fourth, final int firstInt, final int secondInt) {
        kind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Bit 0 of the changed value is the flag Compose uses to force recomposition, so
                // the section is re-run rather than skipped; the incoming Integer is unboxed but
                // not used.
                LiveSetupScreenKt.setupSection((String)this.first, (Modifier.Companion)this.third, (String)this.second, (ComposableLambda)this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 0x1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                LivePlatformCardKt.LiveShortCard((Modifier.Companion)this.third, (String)this.first, this.firstInt, (Function0)this.second, (Function0)this.fourth, composer2, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer3 = (Composer)o;
                // The Integer is unboxed, so a null flags argument throws NullPointerException;
                // the value goes straight to the callee, whose result is returned.
                final int intValue = (Integer)o2;
                return ContextMenuUi_androidKt.d((PopupPositionProvider)this.first, (Function0)this.second, (Modifier)this.third, (Function1)this.fourth, this.firstInt, this.secondInt, composer3, intValue);
            }
            case 3: {
                final Composer composer4 = (Composer)o;
                final int intValue2 = (Integer)o2;
                return LazyLayoutKt.b((Function0)this.first, (Modifier)this.second, (LazyLayoutPrefetchState)this.third, (Function2)this.fourth, this.firstInt, this.secondInt, composer4, intValue2);
            }
            case 4: {
                final Composer composer5 = (Composer)o;
                final int intValue3 = (Integer)o2;
                return LazyLayoutKt.a((Function0)this.first, (Modifier)this.second, (LazyLayoutPrefetchState)this.third, (LazyLayoutMeasurePolicy)this.fourth, this.firstInt, this.secondInt, composer5, intValue3);
            }
            case 5: {
                final Composer composer6 = (Composer)o;
                final int intValue4 = (Integer)o2;
                return SelectionContainerKt.d((Modifier)this.first, (Selection)this.second, (Function1)this.third, (Function2)this.fourth, this.firstInt, this.secondInt, composer6, intValue4);
            }
            // Any kind outside 0 to 5 lands here, including 6 from the String constructor.
            default: {
                final Composer composer7 = (Composer)o;
                ((Integer)o2).intValue();
                TalentComposables.TalentCard((String)this.first, this.firstInt, (Function0)this.second, (Function0)this.third, (Function0)this.fourth, composer7, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
