/*
 * Lists every request the talent detail screen can send as a sealed hierarchy, so a when over
 * TalentDetailAction can be checked for completeness. The objects carry no data. The data classes
 * carry the list index with the item as shown and, for edits, the new value.
 */
package talent.ui

/**
 * What the detail screen asks of [TalentViewModel2.dispatch]. Edits and deletes open the matching
 * dialog first; the dialog's confirm does the work.
 */
sealed class TalentDetailAction {
    /**
     * These dismiss requests have no payload; data objects are equal by type, so repeated
     * dispatches compare equal.
     */
    data object DismissError : TalentDetailAction()
    data object DismissMessage : TalentDetailAction()
    data object DismissDialog : TalentDetailAction()

    data class EditSegmentContent(val index: Int, val segment: AudioSegment, val content: String) : TalentDetailAction()
    data class EditSegmentGoodsIndex(val index: Int, val segment: AudioSegment, val goodsIndex: String) : TalentDetailAction()
    /**
     * The delay arrives as an Int and the goods index as a String, which is how AudioSegmentCard
     * passes them: a null delay becomes 0, and goodsIndex is turned into text.
     */
    data class EditSegmentDelay(val index: Int, val segment: AudioSegment, val delay: Int) : TalentDetailAction()
    data class DeleteSegment(val segment: AudioSegment) : TalentDetailAction()
    data object AddSegment : TalentDetailAction()
    data object BatchDelay : TalentDetailAction()
    data object SubmitTraining : TalentDetailAction()

    /** Deletes the cached audio of [segment], locally and on the server. */
    data class SelectSegment(val talentId: Int, val segment: AudioSegment) : TalentDetailAction()

    data class EditStore(val index: Int, val item: StoreItem) : TalentDetailAction()
    data class DeleteStore(val item: StoreItem) : TalentDetailAction()
    data object AddStore : TalentDetailAction()

    data class EditGuide(val index: Int, val item: GuideItem) : TalentDetailAction()
    data class DeleteGuide(val item: GuideItem) : TalentDetailAction()
    data object AddGuide : TalentDetailAction()

    /**
     * Only the path identifies the file, the same string LocalAudioItem decodes for its label.
     */
    data class DeleteLocalAudio(val path: String) : TalentDetailAction()
    data class SaveVoiceCharacter(val voiceCharacterId: Int) : TalentDetailAction()
    data class SavePrompts(val trainPrompt: String, val livePrompt: String) : TalentDetailAction()
}
