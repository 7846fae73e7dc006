/*
 * Renders the activation-code form and ties it to RechargeViewModel's uiState. The typed code and
 * the agreement flag live in saveable Compose state, which is handed to the StateActions object
 * that the redeem button invokes. The screen never calls the view model to redeem. Loading, the
 * error text and the success flag all come from uiState. An effect turns the success flag into the
 * onRechargeSuccess callback.
 */
package feature.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.clone.ui.StateActions
import app.designsystem.component.AuthTextField
import app.designsystem.component.LoadingIndicator
import app.designsystem.component.PrimaryButton
import state.collectState

/**
 * "兑换": redeems an activation code. The code and the agreement are checked on tap (StateActions,
 * recharge confirm); after a successful redemption [onRechargeSuccess] runs.
 */
@Composable
fun RechargeScreen(onRechargeSuccess: () -> Unit, viewModel: RechargeViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectState()
    // rememberSaveable keeps the typed code across configuration changes and process recreation.
    // The MutableState holder itself, not its value, goes to StateActions.
    val code = rememberSaveable { mutableStateOf("") }
    val agreed = rememberSaveable { mutableStateOf(false) }
    // Any kind above 11 is the recharge confirm of StateActions.
    val confirm = remember(viewModel) { StateActions(code, agreed, viewModel, 12) }

    // Keyed on the flag, the effect restarts only when successfulActivate changes. The callback
    // runs on the change to true; a change back to false reruns the effect without calling it.
    LaunchedEffect(uiState.successfulActivate) {
        if (uiState.successfulActivate) onRechargeSuccess()
    }

    Box(modifier = Modifier.fillMaxSize().padding(top = 80.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("激活码", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface)
            AuthTextField(value = code.value, onValueChange = { code.value = it }, placeholder = "请输入激活码")
            uiState.errorMessage?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = agreed.value, onCheckedChange = { agreed.value = it })
                Text("我已阅读并同意《激活服务协议》", style = MaterialTheme.typography.bodySmall)
            }
            // enabled follows !loading, so a second tap is ignored while a redemption runs.
            PrimaryButton(
                text = "立即兑换",
                onClick = { confirm() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.loading,
            )
        }
        // The indicator is the Box's last child, so it is drawn above the form.
        LoadingIndicator(uiState.loading)
    }
}
