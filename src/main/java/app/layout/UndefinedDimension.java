/*
 * Provides a shared single instance that stands for a dimension with no value. Its text form is
 * "Dimension.Undefined".
 */
package app.layout;

import app.shared.utils.CommonUtils;

public final class UndefinedDimension extends CommonUtils {
    public static final UndefinedDimension INSTANCE;

    public String toString() {
        return "Dimension.Undefined";
    }

    static {
        UndefinedDimension instance = new UndefinedDimension();
        INSTANCE = instance;
    }
}
