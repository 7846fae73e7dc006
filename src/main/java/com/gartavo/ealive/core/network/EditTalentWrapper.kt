package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.model.Faq
import com.gartavo.ealive.core.model.Popup
import com.gartavo.ealive.core.network.model.NetworkFaq
import com.gartavo.ealive.core.network.model.NetworkPopup
import com.gartavo.ealive.core.network.model.NetworkTalentEditRequest
import kotlinx.coroutines.CoroutineScope

// withContext 代码块：编辑角色（整体提交）
class EditTalentWrapper(
    private val talentId: Int,
    private val title: String?,
    private val content: String?,
    private val voiceCharacterId: Int,
    private val faq: List<Faq>?,
    private val guide: List<String>?,
    private val popup: List<Popup>?,
    private val referenceMaterial: List<String>?,
    private val trainPrompt: String?,
    private val livePrompt: String?,
    private val owner: ApiRepository2,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = safeApiCall {
        val request = NetworkTalentEditRequest(
            id = talentId,
            title = title,
            content = content,
            voiceCharacterId = voiceCharacterId,
            faq = faq?.map { NetworkFaq(it.ask, it.answer) },
            guide = guide,
            popup = popup?.map { NetworkPopup(it.index, it.content, it.number) },
            referenceMaterial = referenceMaterial,
            trainPrompt = trainPrompt,
            livePrompt = livePrompt,
        )
        val resp = owner.primaryApi.editTalent(request)
        if (resp.code != 1) throw ApiException(resp.msg)
    }
}
