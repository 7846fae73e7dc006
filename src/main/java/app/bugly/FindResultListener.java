package app.bugly;

import android.webkit.WebView;

/**
 * Receives find-in-page match counts from the platform android.webkit.WebView.
 */
public final class FindResultListener implements WebView.FindListener {

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
                                     boolean isDoneCounting) {
        throw null;
    }
}
