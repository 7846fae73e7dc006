/*
 * Packs the arguments of one of several Compose calls into a two-argument callable, so the call
 * can run later with a Composer and an Integer. Each constructor fixes kind and fills the shared
 * fields first, second, modifier, flags and extraFlags. invoke then switches on kind, casts those
 * fields back to the types that branch needs and forwards them. Kinds 0, 2, 3 and 4 each come from
 * their own constructor. Kind 1 and any value outside 0 to 4 can only come from the constructor
 * that takes kind as a parameter.
 */
package app.clone.ui;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableWrapper implements b4.e_2 {
    /**
     * Type depends on kind: a String for 0, ContextMenuColors for 1 and 2, LazyLayoutItemProvider
     * for 3, any key object for 4, and b4.c_2 in the default branch.
     */
    public final Object first;
    /**
     * Type depends on kind: a String for 0, b4.c_2 for 1, b4.f_2 for 2, any object for 3,
     * LazyLayoutPinnedItemList for 4, and b4.e_2 in the default branch.
     */
    public final Object second;
    /**
     * Holds a Modifier only for kinds 0, 1, 2 and the default branch; kind 3 stores an arbitrary
     * object here and kind 4 a b4.e_2.
     */
    public final Object modifier;
    public final int flags;
    public final int extraFlags;
    public final int kind;

    public ComposableWrapper(ContextMenuColors first, Modifier modifier, b4.f_2 second, int flags, int extraFlags) {
        super();
        this.kind = 2;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ComposableWrapper(LazyLayoutItemProvider first, Object second, int flags, Object modifier, int extraFlags) {
        super();
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.modifier = modifier;
        this.extraFlags = extraFlags;
    }

    /**
     * The caller picks kind here and must supply matching values: for kind 1, first must be
     * ContextMenuColors and second b4.c_2; for a value outside 0 to 4, first must be b4.c_2 and
     * second b4.e_2.
     */
    public ComposableWrapper(Modifier modifier, Object first, O3.e_2 second, int flags, int extraFlags, int kind) {
        super();
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ComposableWrapper(Object first, int flags, LazyLayoutPinnedItemList second, b4.e_2 modifier, int extraFlags) {
        super();
        this.kind = 4;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.modifier = modifier;
        this.extraFlags = extraFlags;
    }

    public ComposableWrapper(String first, String second, Modifier modifier, int flags, int extraFlags) {
        super();
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 4: {
                Composer param = (Composer) p1;
                int paramInt = ((Integer) p2).intValue();
                Object key = first;
                int keyIndex = flags;
                LazyLayoutPinnedItemList list = (LazyLayoutPinnedItemList) second;
                b4.e_2 content = (b4.e_2) modifier;
                int bitmask = extraFlags;
                // Passes the fields in constructor order, followed by the Composer and the unboxed
                // Integer, and returns whatever the callee returns.
                return LazyLayoutPinnableItemKt.b(key, keyIndex, list, content, bitmask, param, paramInt);
            }
            case 3: {
                Composer param = (Composer) p1;
                int paramInt = ((Integer) p2).intValue();
                LazyLayoutItemProvider provider = (LazyLayoutItemProvider) first;
                Object index = second;
                int contentHandler = flags;
                Object itemKey = modifier;
                int extras = extraFlags;
                return LazyLayoutItemContentFactoryKt.a(provider, index, contentHandler, itemKey, extras, param, paramInt);
            }
            case 2: {
                ContextMenuColors colors = (ContextMenuColors) first;
                Modifier modifier = (Modifier) this.modifier;
                b4.f_2 content = (b4.f_2) second;
                int param = flags;
                int f = extraFlags;
                var composer = (Composer) p1;
                var p = ((Integer) p2).intValue();
                // Keeps the constructor's order of colors, modifier and content, then adds flags,
                // extraFlags, the Composer and the Integer.
                return ContextMenuUi_androidKt.b(colors, modifier, content, param, f, composer, p);
            }
            case 1: {
                Composer param = (Composer) p1;
                int paramInt = ((Integer) p2).intValue();
                int param1 = flags;
                int i = extraFlags;
                // Here the modifier goes before first, which is the reverse of the kind 2 call.
                return ContextMenuUi_androidKt.c((Modifier) modifier, (ContextMenuColors) first, (b4.c_2) second, param1, i, param, paramInt);
            }
            case 0: {
                Composer param = (Composer) p1;
                ((Integer) p2).intValue();
                // Only kind 0 discards the Integer and instead sets bit 0 of flags and passes the
                // result through updateChangedFlags; for example flags 4 becomes
                // updateChangedFlags(5). extraFlags goes on unchanged.
                int bits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                String label = (String) first;
                String text = (String) second;
                VoiceClonesScreenKt.cloneVoiceEmptyState(label, text, (Modifier) modifier, param, bits, extraFlags);
                // Only this branch returns a fixed value instead of the callee's result.
                return O3.F_2.a;
            }
            default: {
                Composer param = (Composer) p1;
                int paramInt = ((Integer) p2).intValue();
                int param1 = flags;
                int i = extraFlags;
                return AndroidTextContextMenuToolbarProvider_androidKt.c((Modifier) modifier, (b4.c_2) first, (b4.e_2) second, param1, i, param, paramInt);
            }
        }
    }
}
