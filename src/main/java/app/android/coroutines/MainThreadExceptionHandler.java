/*
 * Forwards a coroutine exception to the platform's uncaught-exception pre-handler on API levels
 * below 28. It looks up Thread.getUncaughtExceptionPreHandler by reflection once and caches the
 * outcome in _preHandler. From API 28 on, handleException returns without acting, and anything
 * thrown on the way is rethrown unchanged.
 */
package app.android.coroutines;

import S3.h_2;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

import m4.t;

public final class MainThreadExceptionHandler extends S3.a_2 implements CoroutineExceptionHandler {

    /**
     * Holds this as a not-yet-looked-up marker, and afterwards the found Method or null, so a
     * failed lookup is remembered and not repeated.
     */
    private volatile Object _preHandler;

    public MainThreadExceptionHandler() {
        super(t.a);
        this._preHandler = this;
    }

    @Override
    public void handleException(h_2 context, Throwable exception) {
        try {
            Method holderField = null;
            if (Build.VERSION.SDK_INT < 28) {
                Object cachedMethod = this._preHandler;
                if (cachedMethod != this) {
                    holderField = (Method) cachedMethod;
                } else {
                    try {
                        Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // Only a public static method is kept, because it is invoked below with a
                        // null receiver.
                        holderField = (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) ? method : null;
                    } catch (Throwable ignored) {
                        holderField = null;
                    }
                    this._preHandler = holderField;
                }
                Object result = null;
                if (holderField != null) {
                    result = holderField.invoke(null);
                }
                if (result instanceof Thread.UncaughtExceptionHandler) {
                    ((Thread.UncaughtExceptionHandler) result).uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective call unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original throwable, checked or not,
        // leaves unchanged; the RuntimeException return type only lets callers put throw in front
        // of the call.
        throw (T) thrown;
    }
}
