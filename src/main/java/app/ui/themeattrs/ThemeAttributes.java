/*
 * Reads a boolean flag, three integers and the display density from a Context once, at
 * construction, and keeps them in final fields. The flag is true only when the looked-up
 * TypedValue exists, has boolean type and has nonzero data.
 */
package app.ui.themeattrs;

import J4.l_2;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {

    /**
     * Math.round of 5.1000000000000005 gives 5, so this holds 5.
     */
    public static final int SCALE_FACTOR = (int) Math.round(5.1000000000000005);
    public final boolean attributeEnabled;
    public final int firstAttribute;
    public final int secondAttribute;
    public final int thirdAttribute;
    public final float density;

    public ThemeAttributes(final Context context) {
        final TypedValue value = l_2.x(context, 2130903434);
        final boolean enabled = value != null && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;
        final int first = l_2.q(context, 2130903433, 0);
        final int second = l_2.q(context, 2130903432, 0);
        final int third = l_2.q(context, 2130903307, 0);
        final float density = context.getResources().getDisplayMetrics().density;
        this.attributeEnabled = enabled;
        this.firstAttribute = first;
        this.secondAttribute = second;
        this.thirdAttribute = third;
        this.density = density;
    }
}
