/*
 * Loads a manager class from tbs_bugly_dex.jar in the core share directory through a TbsDexLoader
 * and calls its static initBugly method by reflection. The work runs only when CoreInitializer
 * reports the core ready, the shared TbsBuglyLoader is not yet marked initialized and its
 * bugly_switch.txt switch is on. Any other failed precondition logs a warning and stops the
 * attempt. CoreInitializer.onInitFinished is then called for the stored context whatever the
 * outcome.
 */
package app.bugly;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import logging.TbsLog;
import loader.TbsDexLoader;

import java.io.File;
import java.lang.reflect.Method;

public final class BuglyInitializer {
  /**
   * Used both for the load attempt and for the final onInitFinished call.
   */
  public final Context context;

  public BuglyInitializer(Context context) {
    this.context = context;
  }

  public final void initTbsBugly() {
    Context context = this.context;
    if (CoreInitializer.isCoreReady(context)) {
      int coreState = CoreState.get(context).code;
      FeedbackViewModel.active = false;
      TbsBuglyLoader loader = TbsBuglyLoader.getInstance();
      // Holding the singleton's lock across the initialized check and the assignment below stops
      // two threads from both loading the jar.
      synchronized (loader) {
        if (!loader.initialized) {
          if (!loader.isSwitchOn(context, "bugly_switch.txt")) {
            TbsLog.w("TbsExtensionFunMana", "bugly is forbiden!!");
          } else {
            ConfigHolder.getInstance().getClass();
            File coreShareDir = ConfigHolder.getCoreShareDir(context);
            if (null == coreShareDir) {
              TbsLog.w("TbsExtensionFunMana", "getTbsCoreShareDir is null");
            } else {
              File[] coreFiles = coreShareDir.listFiles();
              // A null listing or an empty directory means there is nothing to load, so the
              // attempt is skipped.
              if ((coreFiles != null) && (coreFiles.length > 0)) {
                String corePath = coreShareDir.getAbsolutePath();
                if (TextUtils.isEmpty(corePath)) {
                  TbsLog.w("TbsExtensionFunMana", "bugly init ,corePath is null");
                } else {
                  ConfigHolder.getInstance().getClass();
                  // The optimized-dex output directory is the same core share directory, fetched a
                  // second time.
                  File optimizedDir = ConfigHolder.getCoreShareDir(context);
                  if (null == optimizedDir) {
                    TbsLog.w("TbsExtensionFunMana", "bugly init ,optDir is null");
                  } else {
                    File buglyDexFile = new File(corePath, "tbs_bugly_dex.jar");
                    Class buglyManagerClass = null;
                    Class[] paramTypes = null;
                    Object[] params = null;
                    boolean loaded = false;
                    try {
                      boolean dexOptimized = TbsDexLoader.dexOptimized;
                      // Any failure while building the loader or finding the class is logged and
                      // leaves loaded false. Because initialized then stays unset, a later call
                      // can try again.
                      buglyManagerClass =
                          new TbsDexLoader(buglyDexFile.getParent(), context,
                              new String[] { buglyDexFile.getAbsolutePath() },
                              optimizedDir.getAbsolutePath(), CoreInitializer.loaderExtras)
                                  .findDexClass("com.tencent.smtt.tbs.bugly.TBSBuglyManager");
                      paramTypes = new Class[] { Context.class, String.class, String.class,
                              String.class };
                      Context context2 = WebView.k;
                      // initBugly receives the context, the core path, a fixed number as a string
                      // and the installed core version as a string.
                      params = new Object[] { context, corePath, String.valueOf(44286),
                              String.valueOf(CoreInitializer.getCoreVersion(context)) };
                      loaded = true;
                    } catch (Throwable tr) {
                      TbsLog.w("TbsExtensionFunMana",
                          "bugly init ,try init bugly failed(need new core):" + Log.getStackTraceString(tr));
                    }
                    if (loaded) {
                      // Failures of the reflective call itself are ignored; the loader still counts as initialized.
                      try {
                        Method initBuglyMethod = buglyManagerClass.getMethod("initBugly", paramTypes);
                        initBuglyMethod.setAccessible(true);
                        initBuglyMethod.invoke(null, params);
                      } catch (Throwable tr) {
                      }
                      loader.initialized = true;
                      TbsLog.w("TbsExtensionFunMana", "initTbsBuglyIfNeed success!");
                    }
                  }
                }
              } else {
                TbsLog.w("TbsExtensionFunMana", "getTbsCoreShareDir is empty!");
              }
            }
          }
        }
      }
    }
    // Runs after every branch above, including when the core is not ready or loading failed.
    CoreInitializer.onInitFinished(this.context);
  }
}
