package app.live

import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import app.databinding.LiveRoomBinding
import app.floating.FloatingViewModel
import app.floating.FloatingWebViewHelper
import app.logging.AppLogger
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import live.session.ExecuteScript
import live.session.ExecuteWebCommand
import live.session.InjectEnvScript
import live.session.Reload

/**
 * The live page host: the platform's live page in a TBS (X5) WebView in the panel's web
 * container — the system WebView where no X5 core is installed. After each page load the
 * platform script is injected (with [FloatingWebViewHelper]'s delay); the script reports the
 * page's messages through the [BRIDGE_NAME] bridge, and the session's page commands (scripts,
 * web commands, reloads) run here.
 */
class LiveViewModel(
    val service: FloatingWindowService,
    val binding: LiveRoomBinding,
    val viewModel: FloatingViewModel,
    private val scope: CoroutineScope,
) {
    val webView: WebView
    private val helper: FloatingWebViewHelper
    private val jobs = ArrayList<Job>()

    /** The script injected after each page load: the platform script, or the last reload's. */
    private var pageScript: String = viewModel.uiStateFlow.value.config?.platformJs.orEmpty()

    init {
        // Without an X5 core the SDK is told to use the system WebView underneath.
        if (QbSdk.getTbsVersion(service) <= 0) QbSdk.forceSysWebView()
        webView = WebView(service)
        webView.settings.apply {
            setJavaScriptEnabled(true)
            setDomStorageEnabled(true)
            setUserAgentString(DESKTOP_USER_AGENT)
        }
        val config = viewModel.uiStateFlow.value.config
        helper = FloatingWebViewHelper(
            service, webView, config ?: viewModel.sessionManager.liveConfig,
            onPageLoaded = { url -> AppLogger.info("页面加载完成: $url") },
            onMessage = { message -> ScriptMessageHandler(this, 0)(message) },
            onError = { error -> AppLogger.warn("页面加载失败: $error") },
            onClose = { hide() },
        )
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                AppLogger.info("页面加载完成: $url")
                if (pageScript.isNotEmpty()) helper.scheduleScriptInjection(pageScript)
            }
        })
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                ScriptMessageHandler(this@LiveViewModel, 2)(progress)
            }
        })
        binding.webContainer.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        jobs += scope.launch { viewModel.sessionManager.commands.collect { command -> run(command) } }
        jobs += scope.launch {
            viewModel.uiStateFlow.collect { state ->
                binding.webContainer.visibility = if (state.isWebViewVisible) View.VISIBLE else View.GONE
            }
        }
        config?.url?.takeIf { it.isNotEmpty() }?.let { load(it) }
    }

    /** Loads [url] as desktop Chrome on Windows, the way the platforms' consoles expect it. */
    fun load(url: String) {
        AppLogger.info("加载直播页面: $url")
        webView.loadUrl(url, DESKTOP_CLIENT_HINTS)
    }

    private fun run(command: Any) {
        when (command) {
            is ExecuteScript -> webView.evaluateJavascript(command.script, null)
            is ExecuteWebCommand -> webView.evaluateJavascript(
                command.js,
                StringCallbackAdapter { result ->
                    scope.launch { viewModel.webCommands.submitResult(command.id, result) }
                },
            )
            is InjectEnvScript -> webView.evaluateJavascript(command.script, WebViewValueCallback())
            is Reload -> {
                pageScript = command.script
                val url = command.url
                if (url.isNullOrEmpty()) webView.reload() else load(url)
            }
        }
    }

    /** Hides the live page, keeping it loaded. */
    fun hide() {
        binding.webContainer.visibility = View.GONE
    }

    fun destroy() {
        jobs.forEach { it.cancel() }
        binding.webContainer.removeAllViews()
        webView.destroy()
    }

    /** What the injected script calls as `window.EaLive`. */
    private inner class Bridge {
        /** A page event as JSON: {"type": "message"|"action", "name": …, "content": …}. */
        @JavascriptInterface
        fun postMessage(json: String) {
            scope.launch { ScriptMessageHandler(this@LiveViewModel, 0)(json) }
        }

        /** Free text the script reports (shown in debug mode). */
        @JavascriptInterface
        fun log(text: String) {
            scope.launch { ScriptMessageHandler(this@LiveViewModel, 1)(text) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "EaLive"

        private const val DESKTOP_USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/138.0.0.0 Safari/537.36"

        private val DESKTOP_CLIENT_HINTS = mapOf(
            "sec-ch-ua" to "\"Not)A;Brand\";v=\"8\", \"Chromium\";v=\"138\", \"Google Chrome\";v=\"138\"",
            "sec-ch-ua-mobile" to "?0",
            "sec-ch-ua-platform" to "\"Windows\"",
        )
    }
}
