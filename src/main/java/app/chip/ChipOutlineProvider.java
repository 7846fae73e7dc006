/*
 * Supplies a chip view's outline by asking the chip's drawable e to fill it in; with no drawable,
 * the outline only gets alpha 0.
 */
package app.chip;

import T1.e_2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider
{
    public final Chip chip;
    
    public ChipOutlineProvider(final Chip chip) {
        super();
        this.chip = chip;
    }
    
    @Override
    public final void getOutline(final View view, final Outline outline) {
        final e_2 drawable = this.chip.e;
        if (drawable != null) {
            drawable.getOutline(outline);
        }
        else {
            outline.setAlpha(0.0f);
        }
    }
}
