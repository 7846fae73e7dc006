package app.live

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import app.floating.EmitKeyValueJob
import app.floating.FloatingCallbacks
import app.logging.AppLogger
import java.util.regex.Pattern
import m4.x_2

class UrlDialogConfirmListener(private val input: EditText, private val owner: LiveViewModel): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val rawInput = input.text.toString().trim()
        // Empty input shows a toast and returns before any state change or dismiss call.
        if (rawInput.isEmpty()) {
            Toast.makeText(owner.service, "请输入有效网址", Toast.LENGTH_SHORT).show()
            return
        }
        val url = Pattern.compile(
            "(https?://[a-zA-Z0-9\\-._~:/?#\\[\\]@!\$&'()*+,;=%]+)",
            Pattern.CASE_INSENSITIVE
        ).matcher(rawInput).let { if (it.find()) it.group(1) else null } ?: rawInput

        val finalUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "https://$url"
        } else url

        val logger = AppLogger.logger
        logger.info("用户请求更换URL: $finalUrl")
        val viewModel = (owner.controls.target as FloatingCallbacks).viewModel
        if (finalUrl.isBlank()) {
            logger.warn("URL为空，忽略重新加载请求")
        } else {
            val state = viewModel.state
            val current = state.value.config
            // Without a config, nothing is stored and no job is launched, but the loading toast
            // still shows and the dialog is still dismissed.
            if (current != null) {
                val config = current.copy(url = finalUrl)
                state.value = state.value.copy(config = config)
                val liveId = current.liveId
                if (liveId != null) {
                    x_2.v(viewModel.scope, null, null,
                    EmitKeyValueJob(viewModel, finalUrl, liveId,
                    null)
                    ,3)
                }
            }
        }
        Toast.makeText(owner.service, "正在加载新网址...", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}
