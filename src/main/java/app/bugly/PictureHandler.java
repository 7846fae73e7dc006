package app.bugly;

import android.graphics.Picture;
import android.webkit.WebView;

public final class PictureHandler implements WebView.PictureListener {
	public final com.tencent.smtt.sdk.WebView tencentWebView;
	
	/**
	 * Keeps the SDK WebView reference given here. The field is final and never reassigned.
	 */
	public PictureHandler(com.tencent.smtt.sdk.WebView tencentWebView) {
		this.tencentWebView = tencentWebView;
	}

	@Override
	public final void onNewPicture(WebView view, Picture picture) {
		this.tencentWebView.getClass();
		throw null;
	}
}
