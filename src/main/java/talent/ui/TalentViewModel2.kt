/*
 * Holds the talent edit screen's state in one MutableStateFlow, which the UI reads through uiState
 * and the load, save and sync jobs write through state. load, save and updateField start
 * coroutines on viewModelScope. save and updateField validate their input first, and on failure
 * they only set message. dispatch turns detail-screen actions into dialog events through
 * emitEvent, and the confirm step of a dialog later calls save or updateField. loadVariants and
 * refreshSegments mark a segment as cached when the prefetched variant with the same sequence has
 * an audio file on disk.
 */
package talent.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRepository
import app.audio2.UserRepository
import app.audio2.VoiceRepository
import app.sync.SyncContext
import app.voice.Segment
import com.gartavo.ealive.core.model.SegmentVariant
import com.gartavo.ealive.core.model.Talent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

class TalentViewModel2(
    val talentRepository: AudioRepository,
    val voiceCharacterRepository: VoiceRepository,
    val mediaStore: SyncContext,
    val userRepository: UserRepository
) : ViewModel()  {

    private val _uiState = MutableStateFlow(
        TalentEditUiState(null, false, null, null, emptyList(), emptyList(), emptyList(), -1, emptyList(), SingletonEvent.None)
    )
    /**
     * Every write below replaces the whole value with a copy, so collectors of uiState see each
     * change as a new state.
     */
    val uiState: StateFlow<TalentEditUiState> = _uiState

    /** Writable state for the load, save and sync jobs of this screen. */
    val state: MutableStateFlow<TalentEditUiState> get() = _uiState

    var loadJob: Job? = null

    /** Loads the talent, its segments, voices and local audio, then syncs the segment audio. */
    fun load(talentId: Int) {
        // Each call launches a new coroutine on viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(block = LoadTalentCoroutine(this, talentId, null) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun loadVariants(talentId: Int, segments: List<Segment>): Pair<List<Segment>, List<SegmentVariant>> {
        // Segments with id <= 0 or empty content are dropped before caching is checked. Sequences
        // 1 and 2 with only variant 1's file present give isCached true for segment 1 and false
        // for segment 2.
        val filtered = segments.filter { it.id > 0 && it.content.isNotEmpty() }
        val variants = talentRepository.prefetchSegment(talentId)
        // associateBy keeps the last variant for a repeated sequence, so only that variant's file
        // decides the flag.
        val bySequence = variants.associateBy { it.sequence }
        val segmentsWithCache = filtered
                .map { seg ->
                    val cached = bySequence[seg.sequence]?.audioSource?.let { File(it).exists() } ?: false
                    seg.copy(isCached = cached)
                }
        return segmentsWithCache to variants
    }

    /**
     * Recomputes isCached for the segments already in state, without loadVariants' id and content
     * filter. If segments is null, it stays null and only cachedVariants is replaced.
     */
    suspend fun refreshSegments(talentId: Int) {
        val variants = talentRepository.prefetchSegment(talentId)
        val bySequence = variants.associateBy { it.sequence }
        val current = _uiState.value.segments
        val updated = current?.map { seg ->
            val cached = bySequence[seg.sequence]?.audioSource?.let { File(it).exists() } ?: false
            seg.copy(isCached = cached)
        }
        _uiState.value = _uiState.value.copy(
            segments = updated ?: _uiState.value.segments,
            cachedVariants = variants
        )
    }

    fun reset() {
        _uiState.value = _uiState.value.copy(message = null, error = null)
    }

    fun save(
        operationType: String?,
        segmentId: Int,
        talentId: Int,
        content: String,
        goodsIndex: Int,
        delay: Int?
    ) {
        // 前置校验
        val validationError = when (operationType) {
            "delete" -> {
                if (segmentId <= 0) "无效的语音ID" else null
            }
            "add", "edit" -> {
                when {
                    content.trim().isEmpty() -> "语音内容不能为空"
                    // The length is taken after trimming, in UTF-16 chars, so 500 Chinese
                    // characters pass and 501 fail.
                    content.trim().length > 500 -> "语音内容不能超过500字"
                    else -> null
                }
            }
            else -> "未知的操作类型"
        }

        // A validation failure only sets message. loading and error keep their values and no
        // repository call is made.
        if (validationError != null) {
            _uiState.value = _uiState.value.copy(message = validationError)
            return
        }

        // message and error are cleared and loading is set before launching, so the screen shows
        // progress at once.
        _uiState.value = _uiState.value.copy(message = null, loading = true, error = null)

        viewModelScope.launch {
            // operationType!! cannot throw here, because a null type already failed validation.
            SaveTalentOperationCoroutine(operationType!!, this@TalentViewModel2, talentId, content, segmentId, goodsIndex, delay).run()
        }
    }

    /**
     * Replaces only dialogState and retries compareAndSet until no other write came between the
     * read and the write, so concurrent changes to other fields are kept.
     */
    fun emitEvent(event: TalentDialogEvent) {
        do {
            val oldState = _uiState.value
            val newState = oldState.copy(dialogState = event)
        } while (!_uiState.compareAndSet(oldState, newState))
    }

    /**
     * Runs a detail-screen action. Edits and deletes only open their dialog; the dialog's confirm
     * calls [save] or [updateField].
     */
    fun dispatch(action: TalentDetailAction) {
        // current is read once, and the Dismiss branches copy this snapshot. SelectSegment
        // launches one TalentRefreshJob for each cached variant that has the segment's sequence,
        // or none if no variant matches.
        val current = _uiState.value
        when (action) {
            TalentDetailAction.DismissError -> _uiState.value = current.copy(error = null)
            TalentDetailAction.DismissMessage -> _uiState.value = current.copy(message = null)
            TalentDetailAction.DismissDialog -> emitEvent(SingletonEvent.None)
            is TalentDetailAction.EditSegmentContent -> action.segment.let {
                // A null delay becomes 0 in the dialog event, as in the two branches below.
                emitEvent(SegmentContentEdit(it.id, action.content, it.goodsIndex, it.delay ?: 0))
            }
            is TalentDetailAction.EditSegmentGoodsIndex -> action.segment.let {
                emitEvent(SegmentValueEdit(it.id, it.content, action.goodsIndex, it.delay ?: 0))
            }
            is TalentDetailAction.EditSegmentDelay -> action.segment.let {
                emitEvent(SegmentDelayEdit(it.id, it.content, it.goodsIndex, action.delay))
            }
            is TalentDetailAction.DeleteSegment -> emitEvent(SegmentDelete(action.segment.id))
            // A negative id opens the content dialog in add mode.
            TalentDetailAction.AddSegment -> emitEvent(SegmentContentEdit(-1, "", 0, 0))
            TalentDetailAction.BatchDelay -> emitEvent(SingletonEvent.BatchDelay)
            TalentDetailAction.SubmitTraining -> emitEvent(SingletonEvent.RemoveConfirm)
            is TalentDetailAction.SelectSegment -> current.cachedVariants
                .filter { it.sequence == action.segment.sequence }
                .forEach { variant ->
                    viewModelScope.launch { TalentRefreshJob(this@TalentViewModel2, variant.id, action.talentId).run(this) }
                }
            is TalentDetailAction.EditStore -> TalentCallbacks(1, this).invoke(action.index, action.item)
            is TalentDetailAction.DeleteStore ->
                emitEvent(RefDelete(current.talent?.referenceMaterial.orEmpty().indexOf(action.item)))
            // -1 opens the reference dialog in add mode. The delete branches find the item with
            // indexOf, so with duplicate strings the first match is chosen, and an item not in the
            // list yields -1.
            TalentDetailAction.AddStore -> emitEvent(RefEdit(-1, ""))
            is TalentDetailAction.EditGuide -> TalentCallbacks(2, this).invoke(action.index, action.item)
            is TalentDetailAction.DeleteGuide ->
                emitEvent(GuideDelete(current.talent?.guide.orEmpty().indexOf(action.item)))
            // The guide dialog uses the same -1 marker for add mode.
            TalentDetailAction.AddGuide -> emitEvent(GuideEdit(-1, ""))
            is TalentDetailAction.DeleteLocalAudio ->
                emitEvent(LocalAudioDelete(current.localAudioPaths.indexOf(action.path)))
            // The dialog host reads the chosen voice from the screen's selection.
            is TalentDetailAction.SaveVoiceCharacter -> emitEvent(ConfirmDialogState)
            is TalentDetailAction.SavePrompts -> TalentCallbacks(0, this).invoke(action.trainPrompt, action.livePrompt)
        }
    }

    /**
     * Copies the picked audio into the user's local audio folder and lists it. Returns the failure
     * text, or null when the copy worked.
     */
    suspend fun importLocalAudio(context: Context, uri: Uri): String? {
        // A Compose state holder receives the error text the import job writes, and its value is
        // read after invoke returns.
        val errorMessage = mutableStateOf<String?>(null)
        VoiceImportJob(this, context, listOf(uri), errorMessage).invoke(viewModelScope)
        return errorMessage.value
    }

    fun updateField(field: String, action: String, index: Int, value: Any?) {
        // guide and referenceMaterial need trimmed text of 1 to 500 chars for add and update, and
        // voiceCharacterId needs a non-zero Int for set. All other fields and actions pass, so a
        // value of 42 for a guide add gives the empty-content message.
        val validationError = when (field) {
            "guide", "referenceMaterial" -> {
                if (action == "add" || action == "update") {
                    val text = (value as? String)?.trim()
                    val type = if (field == "guide") "脚本" else "参考资料"
                    when {
                        text.isNullOrEmpty() -> "${type}内容不能为空"
                        text.length > 500 -> "${type}内容不能超过500字"
                        else -> null
                    }
                } else null
            }
            "voiceCharacterId" -> {
                if (action == "set") {
                    val id = value as? Int
                    // A value that is not an Int casts to null and gets the same message as 0.
                    if (id == null || id == 0) "请选择有效的声音角色" else null
                } else null
            }
            else -> null
        }

        if (validationError != null) {
            _uiState.value = _uiState.value.copy(message = validationError)
            return
        }

        val talent = uiState.value.talent
        // local_audio changes audio files, not talent fields. It adds or removes the file's row
        // and reloads the local audio list instead of saving the talent.
        if (field == "local_audio") {
            // local_audio needs a loaded talent only for its id and does not change talent state.
            if (talent == null) return
            val talentId = talent.id
            viewModelScope.launch {
                runListAction(this@TalentViewModel2, action, value, talentId, index)
            }
            return
        }
        // Without a loaded talent, changes to any other field are dropped with no message.
        if (talent == null) return

        val updatedTalent: Talent = when (field) {
            "guide" -> {
                val newList = talent.guide?.toMutableList() ?: mutableListOf()
                // A value that is not a String returns with no change or message, even for remove,
                // where the value is not stored.
                val strValue = value as? String ?: return
                when (action) {
                    "add" -> newList.add(strValue)
                    "update" -> if (index in newList.indices) newList[index] = strValue
                    "remove" -> if (index in newList.indices) newList.removeAt(index)
                }
                talent.copy(guide = newList)
            }
            "referenceMaterial" -> {
                val newList = talent.referenceMaterial?.toMutableList() ?: mutableListOf()
                val strValue = value as? String ?: return
                when (action) {
                    "add" -> newList.add(strValue)
                    "update" -> if (index in newList.indices) newList[index] = strValue
                    "remove" -> if (index in newList.indices) newList.removeAt(index)
                }
                talent.copy(referenceMaterial = newList)
            }
            "livePrompt" -> {
                if (action != "set") return
                // A value that is not a String sets livePrompt to null instead of being rejected.
                // trainPrompt below works the same way.
                talent.copy(livePrompt = value as? String)
            }
            "voiceCharacterId" -> {
                if (action != "set") return
                val newVoiceCharacterId = value as? Int ?: return
                talent.copy(voiceCharacterId = newVoiceCharacterId)
            }
            "trainPrompt" -> {
                if (action != "set") return
                talent.copy(trainPrompt = value as? String)
            }
            else -> return
        }

        // State changes before the save runs, so the screen shows the edit even while the save is
        // still pending.
        _uiState.value = _uiState.value.copy(talent = updatedTalent)

        viewModelScope.launch {
            // The save job receives the whole updated talent together with the name of the field
            // that changed.
            runVoiceCharacterSwitch(this@TalentViewModel2, updatedTalent, field)
        }
    }
}
