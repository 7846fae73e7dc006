package app.live;

import app.logging.AppLogger;

import com.tencent.smtt.sdk.ValueCallback;

import kotlin.text.StringsKt;

public final class WebViewValueCallback implements ValueCallback<String>
{
    @Override
    public final void onReceiveValue(final String s) {
        // Only non-null results containing "Error" are logged; all others are
        // ignored.
        if (s != null && StringsKt.contains(s, "Error", false)) {
            AppLogger.INSTANCE.i("WebViewManager - desktop override 失败: ".concat(s));
        }
    }
}
