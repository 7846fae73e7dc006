/*
 * Emits, inside a caller's Column, three account menu rows in a fixed order: redeem code,
 * computing-power explanation and change password, each firing the matching constructor callback.
 * Because Content is a ColumnScope extension, it can only be called within a Column-like scope,
 * which stacks the rows vertically.
 */
package feature.user

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Memory
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

//用户菜单项
class AccountMenuContent(
    val onExchangeCodeClick: () -> Unit,
    val dividerThickness: Dp,
    val onPowerInfoClick: () -> Unit,
    val onPasswordClick: () -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        MenuItem(icon = Icons.Outlined.CardGiftcard, title = "兑换码", onClick = onExchangeCodeClick)
        // Each divider is inset 16.dp on both sides and uses the caller's thickness, so the two
        // dividers look alike.
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = dividerThickness)
        MenuItem(icon = Icons.Outlined.Memory, title = "算力说明", onClick = onPowerInfoClick)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = dividerThickness)
        MenuItem(icon = Icons.Outlined.Lock, title = "修改密码", onClick = onPasswordClick)
    }
}
