package talent.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 从图片列表创建 Talent */
internal suspend fun TalentViewModel.importImages(imageItems: List<*>, context: Context, imagePremiseText: MutableState<*>) {
    // Images are collected on the IO dispatcher before any UI state changes.
    val collector = withContext(Dispatchers.IO) {
        CollectImages(context, imageItems).run()
    }
    val content = imagePremiseText.value as String
    mutableState.update { it.copy(isGenerating = true, generatingMessageIndex = 0) }
    // This advances the message index every 400 ms, wrapping at generatingMessages.size. With 3
    // messages it shows 0, 1, 2, 0 until stateCyclerJob is cancelled.
    stateCyclerJob = viewModelScope.launch { while (isActive) { delay(400); mutableState.update { s -> s.copy(generatingMessageIndex = (s.generatingMessageIndex + 1) % generatingMessages.size) } } }
    // Generation is launched separately, so this function returns without waiting for it. It is
    // kept in loadJob, so cancelling stops it.
    loadJob = viewModelScope.launch { responseGenerate(content, collector) }
}
