/*
 * Runs one segment operation against the talent repository, chosen by the strings add, edit or
 * delete. On success it loads variants for the returned segments, puts both into state, and
 * launches a background cache sync with the cached list. On failure it sets an error prefixed by
 * the operation's name.
 */
package talent.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SaveTalentOperationCoroutine(
    private val operation: String,
    private val target: TalentViewModel2,
    private val talentId: Int,
    private val content: String,
    private val segmentId: Int,
    private val goodsIndex: Int,
    private val delay: Int?,
) {
    suspend fun run() {
        // Add and edit trim the content first. Delete needs only segmentId, and edit also passes
        // goodsIndex and the nullable delay.
        val result: Result<List<TalentSegment>> = when (operation) {
            "add" -> target.talentRepository.addSegment(talentId, content.trim())
            "edit" -> target.talentRepository.editSegment(segmentId, goodsIndex, content.trim(), delay)
            "delete" -> target.talentRepository.deleteSegment(segmentId)
            else -> {
                target.state.value = target.state.value.copy(loading = false, error = "未知的操作类型")
                // For an unknown operation the early return skips both the success and the failure
                // handling, leaving only the error set here.
                return
            }
        }

        result.onSuccess { results ->
            val message = if (operation == "add") "添加成功" else null
            // loadVariants returns two parts: the cached segments, which are also passed to the
            // cache sync, and the variants stored in cachedVariants.
            val (cached, variants) = target.loadVariants(talentId, results)
            // A success message is set only for add; edit and delete copy null, which clears any
            // earlier message.
            target.state.value = target.state.value.copy(
                segments = cached, cachedVariants = variants,
                loading = false, message = message
            )
            // 后台同步本地缓存
            target.viewModelScope.launch { SyncTalentCacheCoroutine(target, talentId, cached).run() }
        }.onFailure { e ->
            val prefix = when (operation) {
                "edit" -> "编辑失败"
                "add" -> "添加失败"
                "delete" -> "删除失败"
                else -> "操作失败"
            }
            target.state.value = target.state.value.copy(loading = false, error = "$prefix: ${e.message}")
        }
    }
}
