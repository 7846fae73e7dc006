package talent.ui;

import app.io.CloseableUtils;

/**
 * Three shared, separate instances that carry no data of their own.
 */
public final class SingletonEvent extends CloseableUtils {
    public static final SingletonEvent instanceA = new SingletonEvent();
    public static final SingletonEvent instanceB = new SingletonEvent();
    public static final SingletonEvent instanceC = new SingletonEvent();
}
