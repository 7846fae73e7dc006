package talent.ui

/**
 * Base of the dialog events of the talent detail screen. [TalentViewModel2.emitEvent] stores one
 * in [TalentEditUiState.dialogState], and CommonUtils.showTalentDialog draws the matching dialog;
 * [SingletonEvent.None] means no dialog.
 */
abstract class TalentDialogEvent
