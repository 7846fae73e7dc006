/*
 * Receives page-level browser events from an android.webkit WebView and answers each one with a
 * fixed policy. It holds the SDK WebView it serves and a ProgressCallback. Only onProgressChanged
 * passes page data on to the callback; the other callbacks touch the held fields and return a
 * default. Dialogs, file choosers and window creation are left to the WebView by returning false.
 * Geolocation is denied, database quota grows to the requested total, and the default video poster
 * comes from a platform drawable.
 */
package app.bugly;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.tencent.smtt.sdk.WebView;

import holder.ResultHolder;

public class BrowserChromeClient extends WebChromeClient {

    /**
     * Both fields are fixed at construction. Most callbacks call getClass() on one or both, which
     * throws NullPointerException if either was passed as null, so neither may be null.
     */
    public final WebView webView;
    public final ProgressCallback callback;

    public BrowserChromeClient(WebView webView, ProgressCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * The message text, source and line are read but not kept. Returning false lets the WebView
     * apply its default console handling.
     */
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Maps the level onto the SDK's own MessageLevel; an unknown level throws.
        com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.valueOf(consoleMessage.messageLevel().name());
        consoleMessage.message();
        consoleMessage.sourceId();
        consoleMessage.lineNumber();
        callback.getClass();
        return false;
    }

    /**
     * The alert, confirm, prompt and before-unload handlers all return false and never touch the
     * JsResult, so the WebView shows its own dialog and completes the result itself.
     */
    public final boolean onJsAlert(android.webkit.WebView webView, String url, final String message, final JsResult result) {
        this.webView.getClass();
        callback.getClass();
        return false;
    }

    public final boolean onJsConfirm(android.webkit.WebView webView, String url, String message, JsResult result) {
        this.webView.getClass();
        callback.getClass();
        return false;
    }

    public final boolean onJsPrompt(android.webkit.WebView webView, String url, String message, String defaultValue, JsPromptResult raw) {
        this.webView.getClass();
        callback.getClass();
        return false;
    }

    public final boolean onJsBeforeUnload(android.webkit.WebView webView, String url, String message, JsResult result) {
        this.webView.getClass();
        callback.getClass();
        return false;
    }

    /**
     * The percentage, normally 0 to 100, is passed to the callback unchanged; this is the only
     * place the callback receives page data.
     */
    public final void onProgressChanged(android.webkit.WebView webView, int progress) {
        this.webView.getClass();
        callback.onProgressChanged(progress);
    }

    public final void onReceivedTitle(android.webkit.WebView webView, String title) {
        this.webView.getClass();
        callback.getClass();
    }

    public final void onReceivedTouchIconUrl(android.webkit.WebView webView, String url, boolean precomposed) {
        this.webView.getClass();
        callback.getClass();
    }

    public final void onReceivedIcon(android.webkit.WebView webView, Bitmap icon) {
        this.webView.getClass();
        callback.getClass();
    }

    /**
     * The ValueCallback parameter shadows the field, so this.callback is needed to reach the
     * field. Returning false declines the chooser, and the parameter is never invoked.
     */
    public final boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback callback, FileChooserParams fileChooserParams) {
        this.webView.getClass();
        this.callback.getClass();
        return false;
    }

    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long totalQuota, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        callback.getClass();
        // Grants the full total the engine asked for, whatever the current usage; for example,
        // totalQuota of 5 MB with 4 MB used yields a quota of 5 MB.
        quotaUpdater.updateQuota(totalQuota);
    }

    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        this.callback.getClass();
        // The parameter shadows the field. Passing allow false denies the origin, and retain false
        // keeps no memory of the decision, so the next request from the same origin prompts again.
        callback.invoke(origin, false, false);
    }

    public final void onGeolocationPermissionsHidePrompt() {
        callback.getClass();
    }

    public final void getVisitedHistory(ValueCallback callback) {
        this.callback.getClass();
    }

    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        callback.getClass();
    }

    public final void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        callback.getClass();
    }

    public final boolean onJsTimeout() {
        callback.getClass();
        // Returning true tells the engine to interrupt the long-running script.
        return true;
    }

    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        callback.getClass();
    }

    public final Bitmap getDefaultVideoPoster() {
        callback.getClass();

        try {
            // Uses the platform play icon as the poster. Any failure while decoding yields null,
            // which leaves the WebView without a default poster.
            return BitmapFactory.decodeResource(webView.getResources(), android.R.drawable.ic_media_play);
        } catch (Exception ignored) {
            return null;
        }
    }

    public final View getVideoLoadingProgressView() {
        callback.getClass();

        // Null means no custom view is shown while video buffers.
        return null;
    }

    public final void onRequestFocus(android.webkit.WebView webView) {
        this.webView.getClass();
        callback.getClass();
    }

    public final boolean onCreateWindow(android.webkit.WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        this.webView.getClass();
        // Obtains a message aimed at resultMsg's handler, with a MessageAdapter over the holder
        // and resultMsg as its callback, and stores the holder in obj. Returning false tells the
        // WebView that no new window was opened.
        final ResultHolder holder = new ResultHolder(1);
        Message.obtain(resultMsg.getTarget(), new MessageAdapter(holder, resultMsg, 0)).obj = holder;
        callback.getClass();
        return false;
    }

    public final void onCloseWindow(android.webkit.WebView webView) {
        this.webView.getClass();
        callback.getClass();
    }

}
