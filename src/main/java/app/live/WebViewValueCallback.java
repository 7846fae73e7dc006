package app.live;

import app.callback.ValueReceiver;
import app.logging.AppLogger;

import j4.o_2;

public final class WebViewValueCallback implements ValueReceiver
{
    @Override
    public final void onReceiveValue(final Object o) {
        final String s = (String)o;
        // Only non-null results for which o_2.l0 holds with "Error" are logged; all others are
        // ignored.
        if (s != null && o_2.l0(s, "Error")) {
            AppLogger.INSTANCE.i("WebViewManager - desktop override 失败: ".concat(s));
        }
    }
}
