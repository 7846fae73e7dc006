/*
 * Replays AuditionComponents.PlayerCard with a CompareTrack, two flags, two ints and three content
 * functions captured at construction, in that order, and returns O3.F_2.a.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StatefulContentCall implements b4.e_2 {
    public final CompareTrack state;
    public final boolean flag1;
    public final boolean flag2;
    public final int int1;
    public final int int2;
    public final b4.c_2 content1;
    public final b4.a_2 content2;
    public final b4.c_2 content3;
    public final int changedBits;

    public StatefulContentCall(CompareTrack state, boolean flag1, boolean flag2, int int1, int int2, b4.c_2 content1, b4.a_2 content2, b4.c_2 content3, int changedBits) {
        this.state = state;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.int1 = int1;
        this.int2 = int2;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The caller's changed value is only unboxed and dropped. PlayerCard receives the captured
        // changedBits with bit 0 set and passed through updateChangedFlags, so a captured 2 goes
        // in as 3.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        AuditionComponents.PlayerCard(this.state, this.flag1, this.flag2, this.int1, this.int2, this.content1, this.content2, this.content3, $composer, $changed);
        return O3.F_2.a;
    }
}
