/*
 * Adapts hoisted screen state to child composables. The image-premise sheet binds the text and
 * image-list MutableStates to ActionChip. The user tab forwards NavigationCallbacks methods to
 * UserScreen.
 */
package talent.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun ColumnScope.ImagePremiseSheetContent(
    scope: CoroutineScope,
    context: Context,
    viewModel: TalentViewModel,
    imagePremiseText: MutableState<String>,
    imageItems: MutableState<List<ImageItem>>,
    showImagePicker: MutableState<Boolean>,
    showSheet: MutableState<Boolean>,
) {
    // Edits write straight into the caller's MutableStates. Removal uses list minus, which drops
    // only the first equal item. On generate, the sheet is hidden first and the image list is read
    // before launching, so importImages works on that snapshot.
    ActionChip(
        text = imagePremiseText.value,
        onTextChange = { text -> imagePremiseText.value = text },
        imageItems = imageItems.value,
        onAddImage = { showImagePicker.value = true },
        onRemoveImage = { image -> imageItems.value = imageItems.value - image },
        onGenerate = {
            showSheet.value = false
            val items = imageItems.value
            scope.launch { viewModel.importImages(items, context, imagePremiseText) }
        },
    )
}

@Composable
private fun UserTabEntryContent(
    viewModel: UserViewModel,
    onDoublePress: () -> Unit,
    callbacks: NavigationCallbacks,
    onOpenUserSpace: () -> Unit,
    onVoiceClone: () -> Unit,
    onNavigate: () -> Unit,
    onOpenDialog: () -> Unit,
) {
    // Arguments are positional, so their order must match UserScreen's parameter order.
    UserScreen(
        viewModel,
        onDoublePress,
        { callbacks.onPendingConsumed() },
        { callbacks.onLogout() },
        onOpenUserSpace,
        onVoiceClone,
        onNavigate,
        onOpenDialog,
        { callbacks.onBack() },
    )
}
