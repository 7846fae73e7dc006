package talent.ui

/**
 * Asks to confirm the switch to the voice selected on the voice tab.
 */
data object ConfirmDialogState : TalentDialogEvent()
