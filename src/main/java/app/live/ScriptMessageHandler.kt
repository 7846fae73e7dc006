/*
 * Handles callbacks from the page script according to kind. Kind 0 parses a JSON payload into chat
 * or action messages, kind 1 passes the raw text on to the view model, and any other kind updates
 * the page-load progress bar. invoke returns Unit in every case.
 */
package app.live

import android.view.View
import app.logging.AppLogger
import app.voice.LiveMessage
import org.json.JSONObject

class ScriptMessageHandler(private val owner: LiveViewModel, private val kind: Int) : (Any?) -> Any? {
    private fun handleScriptData(message: String) {
        val viewModel = owner.viewModel
        try {
            val json = JSONObject(message)
            val type = json.optString("type", "")
            // A "message" with empty content is dropped. An "action" is added even when its
            // content is empty.
            if (type == "message") {
                val name = json.optString("name", "")
                val content = json.optString("content", "")
                if (content.isNotEmpty()) {
                    viewModel.addMessage(LiveMessage(name = name, timestamp = System.currentTimeMillis(), content = content, type = "message"))
                }
            } else if (type == "action") {
                val name = json.optString("name", "")
                val actionText = json.optString("content", "")
                viewModel.addMessage(LiveMessage.create(System.currentTimeMillis(), name, actionText))
            } else {
                AppLogger.logger.debug("未知的WebView消息类型: $type")
            }
        } catch (e: Exception) {
            // Bad JSON is logged together with the raw text and is not rethrown, so one bad
            // message does not stop later ones.
            AppLogger.logger.error("处理WebView消息失败: $message", arrayOf<Any>(), e)
        }
    }

    private fun forwardMessage(value: String) {
        owner.viewModel.onScriptMessage(value)
    }

    private fun updateProgress(progress: Int) {
        owner.binding.progressBar.progress = progress
        // A progress of 99 keeps the bar visible, and a progress of 100 hides it.
        owner.binding.progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
    }

    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> handleScriptData(arg as String)
            1 -> forwardMessage(arg as String)
            else -> updateProgress(arg as Int)
        }
        return Unit
    }
}
