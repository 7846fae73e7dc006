/*
 * Provides a composable function object that draws one of three contents, chosen by kind: a
 * dropdown of talents, a row of image thumbnails with an add button, or a batch-import bottom
 * sheet. The three constructor slots are untyped and are cast per kind during composition, so a
 * caller that passes the wrong types for its kind fails there with a ClassCastException. The
 * secondary constructor fixes kind 0 and stores showDialog in state and onSelectTalent in
 * callback, the reverse of their argument order.
 */
package feature.live.setup

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import android.net.Uri
import app.clone.ui.ActionButtonLambda
import app.clone.ui.InputUpdater
import app.clone.ui.StateActions
import app.navigation.decorators.ActionLambda
import backhandler.ScreenNavigator
import com.gartavo.ealive.core.model.Talent
import talent.ui.IntCallbackAction2
import talent.ui.StateAction
import talent.ui.TalentCreateComponents

/** Compose lambdas for AddTalentRow, AiWriteSheetContent and TalentCreateScreen */
class SetupComposables(
    private val items: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val kind: Int,
) : @Composable (Any?) -> Any? {
    /** AddTalentRow constructor convention: items=talents, callback=onSelectTalent, state=showDialog */
    constructor(
        talents: ArrayList<Talent>, onSelectTalent: (Any?) -> Any?, showDialog: MutableState<Any?>,
    ) : this(talents, showDialog, onSelectTalent, 0)

    @Composable
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> { // AddTalentRow dropdown menu content
                val talents = items as ArrayList<Talent>
                val onSelectTalent = callback as (Any?) -> Any?
                val showDialog = state as MutableState<Any?>
                talents.forEach { talent ->
                    val clickAction: () -> Unit = remember(onSelectTalent, talent) {
                        StateActions(onSelectTalent, talent, showDialog, 4)
                    }
                    DropdownMenuItem(text = ActionButtonLambda(talent, 2), onClick = clickAction)
                }
            }
            1 -> { // AiWriteSheetContent image row
                val uris = items as List<Uri?>
                val onRemoveImage = callback as (Any?) -> Any?
                val onAddImages = state as () -> Unit
                uris.forEachIndexed { index, uri ->
                    val clickAction: () -> Unit = remember(onRemoveImage, index) { IntCallbackAction2(index, 0, onRemoveImage) }
                    TalentCreateComponents.ImageThumbnail(
                        uri = uri,
                        onRemoveClick = clickAction,
                    )
                }
                // The add button shows only while fewer than nine images are listed: with 8 it is
                // drawn, with 9 it is not.
                if (uris.size < 9) {
                    TalentCreateComponents.AddImageButton(onAddClick = onAddImages)
                }
            }
            else -> { // TalentCreateScreen bottom sheet content
                val showSheet = callback as MutableState<Boolean>
                val navigator = items as ScreenNavigator
                // Remembered with no keys, so the updater built on the first composition stays in
                // use even if later compositions pass a different state or showSheet.
                val onBatchTextChange: (Any?) -> Any? = remember {
                    InputUpdater(state as MutableState<Any?>, showSheet, 3)
                }
                val onStartBatch: () -> Unit = remember(navigator) {
                    ActionLambda(navigator, 16)
                }
                val onClose: () -> Unit = remember {
                    StateAction(12, showSheet)
                }
                TalentCreateComponents.BatchImportSheetContent(
                    onBatchTextChange = onBatchTextChange,
                    onStartBatch = onStartBatch,
                    onClose = onClose
                )
            }
        }
        return Unit
    }
}
