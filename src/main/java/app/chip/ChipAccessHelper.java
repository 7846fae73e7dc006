/*
 * Exposes a chip to accessibility services as virtual views through the k0.b_2 base. c lists the
 * virtual view ids: 0 always, and 1 only when chip.c() is true, the chip drawable e exists with
 * its c0 flag set, and chip.i is non-null. f then fills each node. Id 1 gets a content
 * description, bounds from Chip.a(chip), e0.d_2.e passed to node.b, and the chip's enabled state.
 * Every other id gets an empty description and Chip.D as bounds.
 */
package app.chip;

import T1.e_2;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import e0.g_2;

import java.util.ArrayList;

public final class ChipAccessHelper extends k0.b_2
{
    public final Chip chip;
    
    public ChipAccessHelper(final Chip chip, final Chip host) {
        super(host);
        this.chip = chip;
    }
    
    @Override
    public final void c(final ArrayList list) {
        // Id 0 is added first and without any check, so the list always gains at least one id.
        list.add(Integer.valueOf(0));
        final Rect emptyBounds = Chip.D;
        final Chip chip = this.chip;
        if (chip.c()) {
            final e_2 drawable = chip.e;
            if (drawable != null && drawable.c0) {
                if (chip.i != null) {
                    // virtual view for the close icon
                    list.add(Integer.valueOf(1));
                }
            }
        }
    }
    
    @Override
    public final void f(final int virtualViewId, final g_2 node) {
        final AccessibilityNodeInfo info = node.a;
        Object label = "";
        if (virtualViewId == 1) {
            final Chip chip = this.chip;
            final CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            }
            else {
                final CharSequence text = chip.getText();
                final Context context = chip.getContext();
                final int chip_text_for_close_icon_content_description = 2131624131;
                if (!TextUtils.isEmpty(text)) {
                    label = text;
                }
                // The string resource is formatted with the chip text as its one argument, or with
                // an empty string when the text is null or empty; trim then strips whitespace from
                // both ends of the result.
                info.setContentDescription((CharSequence)context.getString(chip_text_for_close_icon_content_description, new Object[] { label }).trim());
            }
            info.setBoundsInParent(Chip.a(chip));
            node.b(e0.d_2.e);
            info.setEnabled(chip.isEnabled());
        }
        else {
            info.setContentDescription((CharSequence)"");
            info.setBoundsInParent(Chip.D);
        }
    }
}
