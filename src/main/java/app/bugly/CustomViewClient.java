package app.bugly;

import android.view.View;
import android.webkit.WebChromeClient;

import com.tencent.smtt.sdk.WebView;

public final class CustomViewClient extends BrowserChromeClient {
	
	public CustomViewClient(WebView wv, ProgressCallback mCallBack){
		super(wv, mCallBack);
	}
	
	/**
	 * Both overloads and onHideCustomView only null-check callback. No custom view is shown or
	 * hidden, and the superclass is not called.
	 */
	@Override
	public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
		this.callback.getClass();
	}

	@Override
	public final void onShowCustomView(View view, int requestedOrientation,
			WebChromeClient.CustomViewCallback callback) {
		this.callback.getClass();
	}

	@Override
	public final void onHideCustomView() {
		this.callback.getClass();
	}
}
