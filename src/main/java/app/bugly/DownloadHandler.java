package app.bugly;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.tencent.smtt.sdk.WebView;

import launch.LaunchTarget;

import util.MathUtils;

/**
 * Download listener bound to one SDK WebView. It reads that view's context on every download.
 */
public final class DownloadHandler implements DownloadListener {
	public final WebView webView;

	public DownloadHandler(WebView webView) {
		this.webView = webView;
	}

	/**
	 * Hands the download URL to an installed QQ Browser, if any.
	 */
	@Override
	public final void onDownloadStart(String webUrl, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		Context hostContext = this.webView.d;
		ApplicationInfo hostInfo;
		if (hostContext == null)
			hostInfo = null;
		else
			hostInfo = hostContext.getApplicationInfo();
		// Nothing is done when running inside WeChat
		if (hostInfo != null && "com.tencent.mm".equals(hostInfo.packageName))
			return;

		// Without a host context nothing can be launched, so the download is ignored.
		Context localContext = this.webView.d;
		if (localContext == null)
			return;

		boolean hasScheme = false;
		if (webUrl != null && webUrl.length() != 0) {
			String trimmedUrl = webUrl.trim();

			int str2_pos = trimmedUrl.toLowerCase().indexOf("://");
			int str_dot_pos = trimmedUrl.toLowerCase().indexOf('.');

			if (str2_pos > 0 && str_dot_pos > 0 && str2_pos > str_dot_pos)
				hasScheme = false;
			else
				hasScheme = trimmedUrl.toLowerCase().contains("://");
		}

		String url = !hasScheme ? androidx.compose.foundation.layout.G_2.C("http://", webUrl) : webUrl;

		Uri localUri;
		try {
			localUri = Uri.parse(url);
		} catch (Exception e) {
			// A URL that fails to parse ends handling silently.
			return;
		}
		if (localUri == null)
			return;

		// 0: com.tencent.qbx, 1: com.tencent.qbx5, 2: com.tencent.mtt, -1: none found
		int browserType = 0;
		// Stays -1 when no package info is found. With type 2 this blocks the launch below, which
		// needs at least 33.
		int versionCode = -1;
		detect: {
			// When this stored flag is true, detection is skipped and no activity is started.
			if (localContext.getApplicationContext()
					.getSharedPreferences("x5_proxy_setting", 0)
					.getBoolean("qb_install_status", false)) {
				browserType = -1;
				break detect;
			}

			PackageManager localPackageManager;
			PackageInfo localPackageInfo = null;
			int fallbackType = -1;
			boolean mttInstalled = true;
			try {
				localPackageManager = localContext.getPackageManager();
				try {
					localPackageInfo = localPackageManager.getPackageInfo(
							"com.tencent.mtt", 0);
				} catch (PackageManager.NameNotFoundException e) {
					mttInstalled = false;
				}
			} catch (Exception e) {
				browserType = -1;
				break detect;
			}

			if (mttInstalled) {
				// Above 420000 the com.tencent.mtt package is used at once. Otherwise it is only
				// remembered as the fallback type.
				if (localPackageInfo != null && localPackageInfo.versionCode > 420000) {
					versionCode = localPackageInfo.versionCode;
					try {
						new StringBuilder("ADRQB_")
								.append(localPackageInfo.versionName
										.replaceAll("\\.", ""));
						localPackageInfo.versionName.replaceAll("\\.", "");
					} catch (Exception e) {
					}
					browserType = 2;
					break detect;
				}
				fallbackType = 2;
			}

			// Lookup order is com.tencent.qbx (type stays 0), then qbx5 (1), then mtt and mtt.x86
			// (2), then a package resolved from a fixed URL.
			try {
				try {
					localPackageInfo = localPackageManager.getPackageInfo("com.tencent.qbx", 0);
				} catch (PackageManager.NameNotFoundException e) {
					try {
						localPackageInfo = localPackageManager.getPackageInfo("com.tencent.qbx5", 0);
						browserType = 1;
					} catch (PackageManager.NameNotFoundException e1) {
						try {
							localPackageInfo = localPackageManager.getPackageInfo("com.tencent.mtt", 0);
							browserType = 2;
						} catch (PackageManager.NameNotFoundException e2) {
							try {
								localPackageInfo = localPackageManager.getPackageInfo("com.tencent.mtt.x86", 0);
								browserType = 2;
							} catch (Exception e3) {
								browserType = fallbackType;
								try {
									LaunchTarget qbInfo = MathUtils.resolveLaunchTarget(localContext,
											Uri.parse("https://mdc.html5.qq.com/mh?channel_id=50079&u="));
									if (qbInfo != null
											&& !TextUtils.isEmpty((String) qbInfo.packageName)) {
										localPackageInfo = localPackageManager
												.getPackageInfo((String) qbInfo.packageName, 0);
										browserType = 2;
									}
								} catch (Exception e4) {
								}
							}
						}
					}
				}
			} catch (Exception e) {
				browserType = fallbackType;
				break detect;
			}

			if (localPackageInfo != null) {
				try {
					versionCode = localPackageInfo.versionCode;
					localPackageInfo.versionName.replaceAll("\\.", "");
					localPackageInfo.versionName.replaceAll("\\.", "");
				} catch (Exception e) {
				}
			}
		}

		// An activity is started only when some type was found and, for type 2, the version code
		// is at least 33.
		if (browserType != -1 && (browserType != 2 || versionCode >= 33)) {
			Intent localIntent = new Intent("android.intent.action.VIEW");
			if (browserType == 2) {
				// For type 2, version codes 33-39 and 40-45 each get a fixed activity. From 46 up,
				// the custom VIEW action and the resolved activity are used.
				if ((versionCode >= 33) && (versionCode <= 39)) {
					localIntent.setClassName("com.tencent.mtt",
							"com.tencent.mtt.MainActivity");
				} else if ((versionCode >= 40) && (versionCode <= 45)) {
					localIntent.setClassName("com.tencent.mtt",
							"com.tencent.mtt.SplashActivity");
				} else if (versionCode >= 46) {
					localIntent = new Intent(
							"com.tencent.QQBrowser.action.VIEW");
					LaunchTarget qbInfo = MathUtils
							.resolveLaunchTarget(localContext,
									localUri);
					if (qbInfo != null
							&& !TextUtils.isEmpty((String) qbInfo.activityName))
						localIntent.setClassName((String) qbInfo.packageName,
								(String) qbInfo.activityName);
				}
			} else if (browserType == 1) {
				// Type 1 sets an explicit class only for version codes 1 and 2. Otherwise a plain
				// VIEW intent is sent with the data.
				if (versionCode == 1)
					localIntent.setClassName("com.tencent.qbx5",
							"com.tencent.qbx5.MainActivity");
				else if (versionCode == 2)
					localIntent.setClassName("com.tencent.qbx5",
							"com.tencent.qbx5.SplashActivity");
			} else if (browserType == 0) {
				if (versionCode >= 4 && versionCode <= 6) {
					localIntent.setClassName("com.tencent.qbx",
							"com.tencent.qbx.SplashActivity");
				} else if (versionCode > 6) {
					localIntent = new Intent(
							"com.tencent.QQBrowser.action.VIEW");
					LaunchTarget qbInfo = MathUtils
							.resolveLaunchTarget(localContext,
									localUri);
					if (qbInfo != null
							&& !TextUtils.isEmpty((String) qbInfo.activityName))
						localIntent.setClassName((String) qbInfo.packageName,
								(String) qbInfo.activityName);
				}
			} else {
				localIntent = new Intent(
						"com.tencent.QQBrowser.action.VIEW");
				LaunchTarget qbInfo = MathUtils.resolveLaunchTarget(
						localContext, localUri);
				if (qbInfo != null
						&& !TextUtils.isEmpty((String) qbInfo.activityName))
					localIntent.setClassName((String) qbInfo.packageName,
							(String) qbInfo.activityName);
			}
			localIntent.setData(localUri);
			try {
				// The loginType extra depends on the host process name, with 26 when none of the
				// listed names match.
				String processName = localContext.getApplicationInfo().processName;
				if (processName
						.equals("com.tencent.mobileqq"))
					localIntent.putExtra("loginType", 13);
				else if (processName
						.equals("com.qzone"))
					localIntent.putExtra("loginType", 14);
				else if (processName
						.equals("com.tencent.WBlog"))
					localIntent.putExtra("loginType", 15);
				else if (processName
						.equals("com.tencent.mm"))
					localIntent.putExtra("loginType", 24);
				else
					localIntent.putExtra("loginType", 26);

				// 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the context here need not be
				// an Activity.
				localIntent.addFlags(268435456);
				// If no activity handles the intent, the exception is swallowed and the download
				// is dropped silently.
				localContext.startActivity(localIntent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}
}
