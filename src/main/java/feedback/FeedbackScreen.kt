/*
 * Renders a feedback form with nickname, contact and content fields and a submit button, and shows
 * dialogs for validation prompts, failed submissions and success. Field text and the submitting
 * flag live in composable state, while submission results come from the view model's uiState flow.
 * A click checks the fields, marks the form as submitting and calls viewModel.submit. A later
 * error or message in uiState clears the flag and opens the matching dialog, and confirming
 * success hands control back through onSubmitSuccess.
 */
package feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.component.AuthTextField
import app.designsystem.component.MultilineTextField
import app.designsystem.component.PrimaryButton

@Composable
fun FeedbackScreen(
    viewModel: FeedbackViewModel,
    onSubmitSuccess: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Collecting the flow recomposes the screen on each new uiState, which is how the result
    // dialogs below appear.
    val uiState by viewModel.uiState.collectAsState()
    // Set on a valid click and cleared only by the effect below; while true, the button gets
    // enabled = false and a changed label, so a second submit cannot be started from it before a
    // result arrives.
    var isSubmitting by remember { mutableStateOf(false) }
    
    // Fields start empty and are checked with isEmpty on click, so an entry of only spaces counts
    // as filled.
    var nickname by remember { mutableStateOf("") }
    var contact by remember { mutableStateOf("") }
    var content by remember { mutableStateOf("") }
    // Holds the local validation prompt, kept apart from uiState.error so form checks never go
    // through the view model.
    var showError by remember { mutableStateOf<String?>(null) }

    // Once a result (error or message) arrives, the submission is over
    LaunchedEffect(uiState.error, uiState.message) {
        // Reruns whenever either key changes; a change back to null leaves isSubmitting as it is.
        if (uiState.error != null || uiState.message != null) {
            isSubmitting = false
        }
    }

    // Failure dialog: both dismissing and confirming call clearError, and the typed fields stay in
    // place for another attempt.
    uiState.error?.let { error ->
        AlertDialog(
            onDismissRequest = { viewModel.clearError() },
            confirmButton = {
                TextButton(onClick = { viewModel.clearError() }) {
                    Text("确定")
                }
            },
            title = { Text("提交失败") },
            text = { Text(error) }
        )
    }

    // Success dialog: either way of closing it calls clearError first and then onSubmitSuccess, so
    // the caller decides what follows a sent feedback.
    uiState.message?.let { message ->
        AlertDialog(
            onDismissRequest = {
                viewModel.clearError()
                onSubmitSuccess()
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.clearError()
                    onSubmitSuccess()
                }) {
                    Text("确定")
                }
            },
            title = { Text("提交成功") },
            text = { Text(message) }
        )
    }

    // Validation dialog, closed only by resetting showError; it touches no view model state.
    showError?.let { error ->
        AlertDialog(
            onDismissRequest = { showError = null },
            confirmButton = {
                TextButton(onClick = { showError = null }) {
                    Text("确定")
                }
            },
            title = { Text("提示") },
            text = { Text(error) }
        )
    }

    // The 80dp top padding shifts the whole screen down, and the button below is aligned to the
    // Box bottom, over the scrolling column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = 80.dp)
    ) {
        // The 80dp bottom padding lets the last field scroll clear of the overlaid submit button.
        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 80.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = 5.dp, top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "称呼",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            AuthTextField(
                value = nickname,
                onValueChange = { nickname = it },
                placeholder = "请输入您的称呼"
            )

            Row(
                modifier = Modifier.padding(bottom = 5.dp, top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "联系方式",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            AuthTextField(
                value = contact,
                onValueChange = { contact = it },
                placeholder = "请输入您的联系方式"
            )


            Row(
                modifier = Modifier.padding(bottom = 5.dp, top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "反馈内容",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            // The 2000 limit is passed to the component, which is left to enforce it.
            MultilineTextField(
                value = content,
                onValueChange = { content = it },
                placeholder = "请输入您的反馈内容",
                maxLength = 2000
            )
        }

        // Checks run in field order and stop at the first empty one: with nickname and contact
        // both empty, only the nickname prompt shows.
        PrimaryButton(
            text = if (isSubmitting) "提交中..." else "确认提交",
            onClick = {
                showError = null
                if (nickname.isEmpty()) {
                    // Each failed check returns from the click lambda, so isSubmitting stays false
                    // and submit is not called.
                    showError = "请输入您的称呼"
                    return@PrimaryButton
                }
                if (contact.isEmpty()) {
                    showError = "请输入您的联系方式"
                    return@PrimaryButton
                }
                if (content.isEmpty()) {
                    showError = "请输入您的反馈内容"
                    return@PrimaryButton
                }
                isSubmitting = true
                viewModel.submit(nickname, contact, content)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            enabled = !isSubmitting,
        )
    }
}
