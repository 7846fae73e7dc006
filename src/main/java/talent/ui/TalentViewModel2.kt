package talent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRepository
import app.audio2.UserRepository
import app.audio2.VoiceRepository
import app.dialog.DialogState
import app.sync.SyncContext
import app.voice.Segment
import com.gartavo.ealive.core.model.SegmentVariant
import com.gartavo.ealive.core.model.Talent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

class TalentViewModel2(
    private val talentRepository: AudioRepository,
    private val voiceCharacterRepository: VoiceRepository,
    private val mediaStore: SyncContext,
    private val userRepository: UserRepository
) : ViewModel()  {

    private val _uiState = MutableStateFlow(
        TalentEditUiState(null, false, null, null, emptyList(), emptyList(), emptyList(), -1, emptyList(), NoDialog)
    )
    val uiState: StateFlow<TalentEditUiState> = _uiState

    private var loadJob: Job? = null

    /**
     * Drops segments with a non-positive id or empty content. A segment is marked cached only when
     * a variant with the same sequence has an audioSource path that exists on disk. No path or a
     * missing file gives false.
     */
    private suspend fun loadSegments(audioId: Int, segments: List<Segment>): Pair<List<Segment>, List<SegmentVariant>> {
        val filtered = segments.filter { it.id > 0 && it.content.isNotEmpty() }
        val variants = talentRepository.prefetchSegment(audioId)
        // associateBy keeps the last variant for each sequence, so with duplicate sequences the
        // later variant decides the cached flag.
        val bySequence = variants.associateBy { it.sequence }
        val segmentsWithCache = filtered
                .map { seg ->
                    val cached = bySequence[seg.sequence]?.audioSource?.let { File(it).exists() } ?: false
                    seg.withCached(cached)
                }
        return segmentsWithCache to variants
    }

    /**
     * Recomputes cached flags for the segments already in state, without the id/content filter.
     * When state holds null segments they stay null, but the variants are still replaced.
     */
    private suspend fun refreshSegments(audioId: Int) {
        val variants = talentRepository.prefetchSegment(audioId)
        val bySequence = variants.associateBy { it.sequence }
        val current = _uiState.value.segments
        val updated = current?.map { seg ->
            val cached = bySequence[seg.sequence]?.audioSource?.let { File(it).exists() } ?: false
            seg.withCached(cached)
        }
        _uiState.value = _uiState.value.copy(
            segments = updated ?: _uiState.value.segments,
            segmentAudioVariants = variants
        )
    }

    fun reset() {
        _uiState.value = _uiState.value.copy(message = null, error = null)
    }

    fun save(
        operationType: String?,
        videoSegmentId: Int,
        audioId: Int,
        content: String,
        videoSegmentIndex: Int,
        insertIndex: Int?
    ) {
        // 前置校验
        val validationError = when (operationType) {
            "delete" -> {
                if (videoSegmentId <= 0) "无效的语音ID" else null
            }
            "add", "edit" -> {
                when {
                    // Length is counted after trimming, so surrounding whitespace does not count
                    // toward the 500 limit. The repository also receives the trimmed text.
                    content.trim().isEmpty() -> "语音内容不能为空"
                    content.trim().length > 500 -> "语音内容不能超过500字"
                    else -> null
                }
            }
            else -> "未知的操作类型"
        }

        // A validation failure only sets message. isLoading and error keep their values and no
        // repository call is made.
        if (validationError != null) {
            _uiState.value = _uiState.value.copy(message = validationError)
            return
        }

        // Clears old feedback before the work starts, so a previous message is not shown alongside
        // the new result.
        _uiState.value = _uiState.value.copy(message = null, isLoading = true, error = null)

        viewModelScope.launch {
            // "add" inserts at insertIndex when given, otherwise at videoSegmentIndex. Only
            // "delete" reaches the else branch, because other types fail validation.
            val segments = when (operationType) {
                "add" -> talentRepository.insertSegment(audioId, insertIndex ?: videoSegmentIndex, content.trim())
                "edit" -> talentRepository.updateSegment(audioId, videoSegmentId, content.trim())
                else -> talentRepository.deleteSegment(audioId, videoSegmentId)
            }
            val (segs, variants) = loadSegments(audioId, segments)
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                segments = segs,
                segmentAudioVariants = variants
            )
        }
    }

    fun emitEvent(event: DialogState) {
        // Retries until the dialog state is written onto the latest value, so a concurrent change
        // to other fields is not overwritten.
        do {
            val oldState = _uiState.value
            val newState = oldState.copy(dialogState = event)
        } while (!_uiState.compareAndSet(oldState, newState))
    }

    /**
     * Validation covers only add/update on guide and referenceMaterial and set on
     * voiceCharacterId. Other fields and actions skip straight to the update.
     */
    fun updateField(field: String, action: String, index: Int, value: Any?) {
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
                    // An id of 0 counts as no selection, as does a non-Int value.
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
        // local_audio changes audio files, not talent fields. It refreshes segment cache flags
        // instead of saving the talent, and talent.id is used as the audio id.
        if (field == "local_audio") {
            if (talent == null) return
            val talentId = talent.id
            viewModelScope.launch {
                when (action) {
                    "update" -> {
                        // A non-string value ends the coroutine before the refresh. An unknown
                        // action still refreshes.
                        val uriString = value as? String ?: return@launch
                        talentRepository.saveLocalAudio(talentId, index, uriString)
                    }
                    "remove" -> {
                        talentRepository.removeLocalAudio(talentId, index)
                    }
                }
                refreshSegments(talentId)
            }
            return
        }
        if (talent == null) return

        val updatedTalent: Talent = when (field) {
            "guide" -> {
                val newList = talent.script?.toMutableList() ?: mutableListOf()
                // A non-string value returns with no change, even for "remove", which otherwise
                // ignores the value. An out-of-range index leaves the list as is but the talent is
                // still saved.
                val strValue = value as? String ?: return
                when (action) {
                    "add" -> newList.add(strValue)
                    "update" -> if (index in newList.indices) newList[index] = strValue
                    "remove" -> if (index in newList.indices) newList.removeAt(index)
                }
                talent.copy(script = newList)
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
                // A non-string value stores null.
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

        // State changes before the save runs, so the screen shows the edit even while updateEaf is
        // still pending.
        _uiState.value = _uiState.value.copy(talent = updatedTalent)

        viewModelScope.launch {
            val data = updatedTalent.toSaveData()
            talentRepository.updateEaf(data)
            // Only a voice character change is also pushed to the video's voice.
            if (field == "voiceCharacterId") {
                talentRepository.updateVideoUseVoice(updatedTalent.id, updatedTalent.voiceCharacterId)
            }
        }
    }
}
