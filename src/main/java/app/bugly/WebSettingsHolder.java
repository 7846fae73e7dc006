package app.bugly;

import android.webkit.WebSettings;

/**
 * Pairs a WebSettings instance with an enabled flag. Both fields are public and mutable.
 */
public final class WebSettingsHolder {

    /**
     * WebSettings
     */
    public WebSettings mWebSettings;

    public boolean enabled;
}
