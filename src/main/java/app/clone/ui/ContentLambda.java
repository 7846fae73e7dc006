/*
 * Captures the arguments of one of two composables so that invoke can run it later with a
 * Composer. The constructor that takes a ComposableLambda sets kind 1, which through the default
 * branch calls StreamUtils.section. The other constructor sets kind 0, which calls
 * VoiceClonesScreenKt.voiceCloneCard with content cast to b4.a_2. The two constructors take the
 * same fields in different orders, so check parameter positions at each call site.
 */
package app.clone.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.StreamUtils;

public final class ContentLambda implements b4.e_2 {
    public final O3.e_2 content;
    public final String label;
    public final b4.a_2 icon;
    public final b4.a_2 trailing;
    public final String subtitle;
    public final String hint;
    /**
     * In kind 1 this is the word that gets bit 0 set and goes through updateChangedFlags. In kind
     * 0 it is passed to voiceCloneCard as an ordinary argument.
     */
    public final int changed;
    /**
     * In kind 1 it is passed unchanged as the last argument. In kind 0 it is the word that gets
     * adjusted, for example 8 becomes updateChangedFlags(9).
     */
    public final int changedMask;
    public final int kind;

    public ContentLambda(String label, b4.a_2 icon, b4.a_2 trailing, String subtitle, String hint, ComposableLambda content, int changed, int changedMask) {
        super();
        this.kind = 1;
        this.label = label;
        this.icon = icon;
        this.trailing = trailing;
        this.subtitle = subtitle;
        this.hint = hint;
        this.content = content;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    public ContentLambda(String label, String subtitle, String hint, int changed, b4.a_2 icon, b4.a_2 trailing, b4.a_2 content, int changedMask) {
        super();
        this.kind = 0;
        this.label = label;
        this.subtitle = subtitle;
        this.hint = hint;
        this.changed = changed;
        this.icon = icon;
        this.trailing = trailing;
        this.content = content;
        this.changedMask = changedMask;
    }

    public final Object invoke( Object p1,  Object p2) {
        switch (kind) {
            default: {
                Composer param = (Composer) p1;
                ((Integer) p2).intValue();
                int bits = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                StreamUtils.section(label, icon, trailing, subtitle, hint, (ComposableLambda) content, param, bits, changedMask);
                return O3.F_2.a;
            }
            case 0: {
                Composer param = (Composer) p1;
                ((Integer) p2).intValue();
                int bits = RecomposeScopeImplKt.updateChangedFlags(changedMask | 1);
                VoiceClonesScreenKt.voiceCloneCard(label, subtitle, hint, changed, icon, trailing, (b4.a_2) content, param, bits);
                return O3.F_2.a;
            }
        }
    }
}
