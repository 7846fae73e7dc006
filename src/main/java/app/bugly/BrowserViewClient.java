/*
 * Handles navigation and loading events for an android.webkit WebView and routes URL decisions
 * through a WebEventHandler and, when one is present, its WebViewListener. Both fields are
 * assigned from outside and must be set before callbacks arrive, because most handlers call
 * getClass() on them. onPageFinished rebinds the router on every finished page and also runs steps
 * guarded by flags: a static privacy flag, a background thread and a settings message, each done
 * at most once while its flag stays set. HTTP auth, SSL errors, client certificates and form
 * resubmission are all cancelled. Request interception returns null, and shouldOverrideUrlLoading
 * chooses between the router, the listener and telephone intents.
 */
package app.bugly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

import privacy.PrivacyState;
import util.CloseableUtils;
import util.MathUtils;
import util.TbsLog;
import compat.ErrorHolder;
import adapter.FloatingInflater;

public final class BrowserViewClient extends WebViewClient {

    /**
     * This class never assigns these fields. The router's handler may be null, and that selects
     * the no-listener branches below.
     */
    public WebEventHandler router;
    public WebView webView;

    /**
     * A null handler is skipped, but a listener whose webView is null throws here.
     */
    public void onPageStarted(android.webkit.WebView webView, String url, Bitmap favicon) {
        this.webView.getClass();

        WebViewListener listener = router.handler;
        if (listener != null) {
            listener.webView.getClass();
        }
    }

    public void onPageFinished(android.webkit.WebView webView, String url) {
        webView.getContext().getApplicationContext();
        try {
            TbsLog.w("TbsPrivacy", "mRmPrivacyItemChecked is " + PrivacyState.rmPrivacyItemChecked);
            // The flag is static, so it flips to true on the first finished page in the process
            // and stays set; later pages only log its value. Any throwable, including one from
            // logging, is caught and its stack logged so the rest of the method still runs.
            if (!PrivacyState.rmPrivacyItemChecked) {
                PrivacyState.rmPrivacyItemChecked = true;
                TbsLog.w("TbsPrivacy", "rmPrivacyItemIfNeeded state is removenone");
            }
        } catch (Throwable e) {
            TbsLog.w("TbsPrivacy", "stack is " + Log.getStackTraceString(e));
        }
        // The empty block only acquires and releases the MathUtils class lock, so this thread
        // waits while another thread holds it.
        synchronized (MathUtils.class) {
        }
        this.webView.getClass();
        // The counter is raised on every finished page, before the router is rebound to the held
        // WebView.
        this.webView.f++;
        this.router.bindWebView(this.webView);
        WebView.b();
        // taskStarted is set before the thread starts, so later pages skip this block.
        // shouldStartTask is consulted only while the flag is false and a context exists.
        if (!CoreInitializer.taskStarted && this.webView.getContext() != null && CoreInitializer.shouldStartTask(this.webView.getContext())) {
            CoreInitializer.taskStarted = true;
            new Thread(new BackgroundTask(this, 0)).start();
        }
        // messageSent lives on the SettingsManager instance for this context, so message 601 goes
        // to that instance's handler at most once.
        if (this.webView.getContext() != null && !SettingsManager.getInstance(this.webView.getContext()).messageSent) {
            SettingsManager.getInstance(this.webView.getContext()).messageSent = true;
            ((MessageHandler) SettingsManager.getInstance(this.webView.getContext()).handler).sendEmptyMessage(601);
        }
    }

    public void onLoadResource(android.webkit.WebView webView, String url) {
        this.webView.getClass();
        this.router.getClass();
    }

    public void doUpdateVisitedHistory(android.webkit.WebView webView, String url, boolean isReload) {
        this.webView.getClass();
        this.router.getClass();
    }

    public void onPageCommitVisible(android.webkit.WebView webView, String url) {
        this.webView.getClass();
        this.router.getClass();
    }

    /**
     * Returning null lets the WebView fetch the URL itself; the router is only null-checked.
     */
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
        this.router.getClass();
        return null;
    }

    public void onScaleChanged(android.webkit.WebView webView, float oldScale, float newScale) {
        this.webView.getClass();
        this.router.getClass();
    }

    public void onReceivedLoginRequest(android.webkit.WebView webView, String realm, String account, String args) {
        this.webView.getClass();
        this.router.getClass();
    }

    public void onReceivedHttpAuthRequest(android.webkit.WebView webView, HttpAuthHandler handler, String host, String realm) {
        this.webView.getClass();
        this.router.getClass();
        // Cancelling makes pages that need HTTP authentication fail instead of receiving
        // credentials.
        handler.cancel();
    }

    public void onReceivedHttpError(android.webkit.WebView webView, WebResourceRequest request, WebResourceResponse response) {
        this.webView.getClass();
        this.router.getClass();
    }

    public boolean onRenderProcessGone(android.webkit.WebView webView, RenderProcessGoneDetail detail) {
        this.webView.getClass();
        this.router.getClass();
        // Returning false reports the renderer crash as unhandled, in which case the system ends
        // the app process.
        return false;
    }

    public void onTooManyRedirects(android.webkit.WebView webView, Message cancelMsg, Message continueMsg) {
        this.webView.getClass();
        this.router.getClass();
    }

    public void onUnhandledKeyEvent(android.webkit.WebView webView, KeyEvent event) {
        this.webView.getClass();
        this.router.getClass();
    }

    public boolean shouldOverrideKeyEvent(android.webkit.WebView webView, KeyEvent event) {
        this.webView.getClass();
        this.router.getClass();
        return false;
    }

    public void onFormResubmission(android.webkit.WebView webView, Message cancelMsg, Message resendMsg) {
        this.webView.getClass();
        this.router.getClass();
        // Sending cancelMsg declines the resubmission; resendMsg is not sent, so the form is not
        // posted again.
        cancelMsg.sendToTarget();
    }

    public void onReceivedSslError(android.webkit.WebView webView, SslErrorHandler handler, SslError error) {
        this.webView.getClass();
        this.router.getClass();
        // Any SSL error cancels the load rather than proceeding.
        handler.cancel();
    }

    public void onReceivedClientCertRequest(android.webkit.WebView webView, ClientCertRequest request) {
        this.webView.getClass();
        this.router.getClass();
        // The client-certificate request is cancelled, so no certificate is supplied.
        request.cancel();
    }

    public void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
        this.webView.getClass();
        this.router.getClass();
    }

    /**
     * Wraps the request in a FloatingInflater and the error in an ErrorHolder, then reads the
     * error code, description and URL only for main-frame requests. With no listener, sub-frame
     * errors return early; with a listener, it is null-checked before the same reads.
     */
    public void onReceivedError(android.webkit.WebView webView, WebResourceRequest request, WebResourceError error) {
        this.webView.getClass();
        ErrorHolder errorProxy = null;
        FloatingInflater requestProxy;
        if (request != null) {
            requestProxy = new FloatingInflater();
            requestProxy.request = request;
        } else {
            requestProxy = null;
        }
        if (error != null) {
            errorProxy = new ErrorHolder(error, 1);
        }
        if (this.router.handler == null) {
            if (((WebResourceRequest)requestProxy.request).isForMainFrame()) {
                ((WebResourceError)errorProxy.error).getErrorCode();
                ((WebResourceError)errorProxy.error).getDescription().toString();
                ((WebResourceRequest)requestProxy.request).getUrl().toString();
            } else {
                return;
            }
        } else if (((WebResourceRequest)requestProxy.request).isForMainFrame()) {
            this.router.handler.getClass();
            ((WebResourceError)errorProxy.error).getErrorCode();
            ((WebResourceError)errorProxy.error).getDescription().toString();
            ((WebResourceRequest)requestProxy.request).getUrl().toString();
        }
    }

    /**
     * A null request returns at once. Otherwise the request is read and its URL passed through
     * Uri.parse, but every path ends in null, so the WebView loads each resource itself.
     */
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, WebResourceRequest request) {
        if (request == null) {
            return null;
        }
        // isRedirect is read reflectively
        Object canBeLoaded = CloseableUtils.callMethod(request, "isRedirect");
        if (canBeLoaded instanceof Boolean) {
            ((Boolean) canBeLoaded).booleanValue();
        }

        String url = request.getUrl().toString();
        request.isForMainFrame();
        request.hasGesture();
        request.getMethod();
        request.getRequestHeaders();

        WebViewListener listener = this.router.handler;
        if (listener != null) {
            this.webView.getClass();
            url = Uri.parse(url).toString();
            listener.webView.getClass();
            listener.eventHandler.getClass();
        } else {
            url = Uri.parse(url).toString();
        }
        return null;
    }

    /**
     * A null URL, or one for which webView.g returns true, yields true so the WebView does not
     * load it; any other URL is decided by router.handleUrl.
     */
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
        if (url != null && !this.webView.g(url)) {
            return this.router.handleUrl(url);
        }

        return true;
    }

    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, WebResourceRequest request) {

        // The same rule holds here: a missing request, a missing URL or g returning true all yield
        // true.
        if (request != null && request.getUrl() != null) {
            String url = request.getUrl().toString();
            if (url != null && !this.webView.g(url)) {
                // isRedirect is read reflectively
                Object canBeLoaded = CloseableUtils.callMethod(request, "isRedirect");
                if (canBeLoaded instanceof Boolean) {
                    ((Boolean) canBeLoaded).getClass();
                }

                // The URL is read again from the request and passed through Uri.parse. Without a
                // listener, the router decides, as in the string overload.
                url = request.getUrl().toString();
                request.isForMainFrame();
                request.hasGesture();
                request.getMethod();
                request.getRequestHeaders();

                WebEventHandler router = this.router;
                WebViewListener listener = this.router.handler;
                if (listener == null) {
                    return router.handleUrl(Uri.parse(url).toString());
                } else {
                    url = Uri.parse(url).toString();
                    if (url != null) {
                        // The listener's own webView gets a second g check; when that returns
                        // true, control falls through to the final return true.
                        WebView webView1 = listener.webView;
                        if (!webView1.g(url)) {
                            // Telephone schemes are tried only when the listener's handler
                            // declines the URL; in every other case the handler's result is
                            // returned as it is.
                            boolean handled = listener.eventHandler.handleUrl(url);
                            if (!handled) {
                                // WTAI "make call" links are opened as tel: URIs
                                if (url.startsWith("wtai://wp/mc;")) {
                                    String telUri = "tel:" + url.substring(13);
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(telUri));
                                    try {
                                        webView1.getContext().startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }

                                if (url.startsWith("tel:")) {
                                    // Opens the dialer for the tel: URI. True is returned whether
                                    // the context is null, the start fails or the start succeeds.
                                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                                    intent.addFlags(268435456);

                                    try {
                                        if (webView1.getContext() != null) {
                                            webView1.getContext().startActivity(intent);
                                            return true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    return true;
                                }
                            }

                            // A URL the handler declined that is not a telephone link yields
                            // false, which lets the WebView load it.
                            return handled;
                        }
                    }

                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
