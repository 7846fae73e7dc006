/*
 * Reacts to the end of a font load for one of two targets, chosen by kind. For kind 0 the target
 * is a Chip: a failure is ignored, and a loaded typeface makes the chip set its text again, then
 * relayout and redraw. For any other kind the target is an i_2 helper. A failure, or a typeface
 * delivered asynchronously, sets its d flag. If helper.e.get() then yields a delegate, that e_2
 * drawable is refreshed with u() and invalidateSelf().
 */
package app.chip;

import T1.e_2;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.h_2;
import com.google.android.material.internal.i_2;

public final class ChipFontCallback extends d4.a_2
{
    // 0: the target is a Chip; otherwise it is the text helper of a chip drawable
    public final int kind;
    public final Object target;
    
    public ChipFontCallback(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    private final void onChipFontRetrievalFailed(final int reason) {
    }
    
    @Override
    public final void n(final int reason) {
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                final i_2 helper = (i_2)this.target;
                // The flag is set before the delegate lookup, so it stays set even when no
                // delegate is returned.
                helper.d = true;
                final h_2 delegate = (h_2)helper.e.get();
                if (delegate != null) {
                    final e_2 drawable = (e_2)delegate;
                    drawable.u();
                    drawable.invalidateSelf();
                }
                break;
            }
        }
    }
    
    @Override
    public final void o(final Typeface typeface, final boolean isSynchronous) {
        switch (this.kind) {
            case 0: {
                final Chip chip = (Chip)this.target;
                final e_2 drawable = chip.e;
                // When drawable.U0 is set the chip takes drawable.U as its text; otherwise it sets
                // its own current text back.
                chip.setText(drawable.U0 ? drawable.U : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default: {
                // Synchronous deliveries are skipped here, unlike failures in n, which refresh the
                // drawable regardless.
                if (!isSynchronous) {
                    final i_2 helper = (i_2)this.target;
                    helper.d = true;
                    final h_2 delegate = (h_2)helper.e.get();
                    if (delegate != null) {
                        final e_2 drawable = (e_2)delegate;
                        drawable.u();
                        drawable.invalidateSelf();
                    }
                }
                return;
            }
        }
    }
}
