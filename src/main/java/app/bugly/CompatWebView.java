package app.bugly;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import loader.TbsDexLoader;

/**
 * Platform WebView subclass that forwards events to the SDK WebView it wraps.
 */
public final class CompatWebView extends WebView {
	
	public final com.tencent.smtt.sdk.WebView tencentWebView;

	public CompatWebView(com.tencent.smtt.sdk.WebView tencentWebView, Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.tencentWebView = tencentWebView;
		Context sdkContext = com.tencent.smtt.sdk.WebView.k;

		// Static flag on the SDK WebView class, set for the whole process and not per instance.
		com.tencent.smtt.sdk.WebView.q = true;
		MathFunction.getInstance(this.tencentWebView.d).getClass();
		LiveSetupViewModel init = LiveSetupViewModel.getInstance();
		// When the loader is ready, cookie sync starts through a reflective shell call. Otherwise
		// the platform cookie sync manager is started directly.
		if(init != null && init.isReady()){
			((TbsDexLoader)init.getHolder().delegate).callMethod("com.tencent.tbs.tbsshell.WebCoreProxy", "cookieSyncManager_startSync", new Class[0]);
		}else{
			MathFunction.cookieSyncManager.startSync();
			// Private field access by reflection. If any step fails, the exception is swallowed
			// and the sync thread keeps its default handler.
			try {
				Class<?> cookieClazz = Class.forName("android.webkit.WebSyncManager");
				Field mSyncThread = cookieClazz.getDeclaredField("mSyncThread");
				mSyncThread.setAccessible(true);
				Thread cookieSyncThread = (Thread)mSyncThread.get(MathFunction.cookieSyncManager);
				cookieSyncThread.setUncaughtExceptionHandler(new SetupChoiceSection());
			} catch (Exception e) {
			}
		}
		// Same treatment for the worker thread's handler. Where this class or method is absent,
		// the catch ignores it.
		try {
			Class<?> webViewWorkerClazz = Class.forName("android.webkit.WebViewWorker");
			Method getHandler = webViewWorkerClazz.getDeclaredMethod("getHandler");
			getHandler.setAccessible(true);
			Handler webViewWorkerHandler = (Handler)getHandler.invoke(null);
			Thread webViewWorkerThread = webViewWorkerHandler.getLooper().getThread();
			webViewWorkerThread.setUncaughtExceptionHandler(new SetupChoiceSection());
		} catch (Exception e) {
		}
	}


	@Override
	public final void computeScroll() {
		// These getClass() calls only null-check tencentWebView, throwing NullPointerException
		// before the super call runs.
		this.tencentWebView.getClass();
		super.computeScroll();
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
			// The overlay is painted only when s is false and r is non-null. Throwables are caught
			// so a draw failure is logged rather than propagated.
			if (com.tencent.smtt.sdk.WebView.s || com.tencent.smtt.sdk.WebView.r == null)
				return;

			canvas.save();
			canvas.drawPaint(com.tencent.smtt.sdk.WebView.r);
			canvas.restore();
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		this.tencentWebView.getClass();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final WebSettings getSettings() {
		try {
			return super.getSettings();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the platform throws, so callers must handle a null WebSettings.
		return null;
	}

	@Override
	public final void invalidate() {
		super.invalidate();
		this.tencentWebView.getClass();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		this.tencentWebView.getClass();
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		this.tencentWebView.getClass();
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		com.tencent.smtt.sdk.WebView webView = this.tencentWebView;
		webView.getClass();
		super.onScrollChanged(l, t, oldl, oldt);

		// Called after super so the SDK view gets the same four scroll values once the platform
		// has updated.
		com.tencent.smtt.sdk.WebView.a(webView, l, t, oldl, oldt);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		// The first touch requests focus before the event is dispatched.
		if (!hasFocus()) {
			requestFocus();
		}
		this.tencentWebView.getClass();
		try {
			return super.onTouchEvent(ev);
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
		}
		// If the platform throws, the event is reported as not consumed.
		return false;
	}

	@Override
	public final boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		this.tencentWebView.getClass();
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public final void setOverScrollMode(int mode) {
		// Any exception from the platform is swallowed and the override mode is left unchanged.
		try {
			super.setOverScrollMode(mode);
		} catch (Exception e) {

		}
	}
}
