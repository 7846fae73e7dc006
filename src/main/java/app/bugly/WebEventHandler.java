package app.bugly;

import com.tencent.smtt.sdk.WebView;

/**
 * Base for handlers that check a URL and bind to an SDK WebView.
 */
public abstract class WebEventHandler {
    public WebViewListener handler;

    public abstract boolean handleUrl(String url);

    public abstract void bindWebView(WebView webView);
}
