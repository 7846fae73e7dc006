/*
 * Gives coroutine callers one suspend method per talent or segment operation, and each method runs
 * its block on Dispatchers.IO. The work sits in separate wrapper and task classes that receive
 * this repository, which is how they reach primaryApi and secondaryApi. Both services are built
 * lazily from the shared ApiServiceBuilder on first access, not in the constructor. Some methods
 * build a wrapper and invoke it inside a lambda, while others pass the wrapper object itself to
 * withContext as the block.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.model.Faq
import com.gartavo.ealive.core.model.Popup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiRepository2(builder: ApiServiceBuilder) {
    /**
     * Built on first read through IndexedServiceProvider with index 8, so the builder is held by
     * the delegate until then.
     */
    val primaryApi: TalentApi by lazy(IndexedServiceProvider<TalentApi>(builder, 8))
    /**
     * Built the same way as primaryApi but with index 9, so the two services can be created at
     * different times.
     */
    val secondaryApi: SegmentApi by lazy(IndexedServiceProvider<SegmentApi>(builder, 9))

    suspend fun activateTalent(talentId: Int) = withContext(
        Dispatchers.IO,
        { TalentActivateWrapper(this@ApiRepository2, talentId) }
    )

    suspend fun addSegment(talentId: Int, content: String) = withContext(
        Dispatchers.IO,
        { AddSegmentWrapper(this@ApiRepository2, talentId, content)() }
    )

    suspend fun batchUpdateDelays(talentId: Int, lineStep: Int, minDelay: Int, maxDelay: Int) = withContext(
        Dispatchers.IO,
        { BatchUpdateDelaysWrapper(this@ApiRepository2, talentId, lineStep, minDelay, maxDelay)() }
    )

    /**
     * ConfirmVariantsWrapper takes the id list before the repository, unlike the wrappers around
     * it, so keep this argument order when changing the call.
     */
    suspend fun confirmSegmentVariants(talentId: Int, cachedIds: List<String>) = withContext(
        Dispatchers.IO,
        { ConfirmVariantsWrapper(cachedIds, this@ApiRepository2, talentId)() }
    )

    suspend fun createTalent(title: String, contentLines: ArrayList<String>, voiceCharacterId: Int, rawContent: String?) = withContext(
        Dispatchers.IO,
        { CreateTalentCallWrapper(this@ApiRepository2, title, contentLines, voiceCharacterId, rawContent)() }
    )

    suspend fun deleteSegment(segmentId: Int) = withContext(
        Dispatchers.IO,
        { DeleteSegmentWrapper(this@ApiRepository2, segmentId)() }
    )

    /**
     * Uses DeleteItemWrapper, not DeleteSegmentWrapper, so this method and deleteSegment run
     * separate code paths for the same id type.
     */
    suspend fun deleteSegmentById(segmentId: Int) = withContext(
        Dispatchers.IO,
        { DeleteItemWrapper(this@ApiRepository2, segmentId)() }
    )

    /**
     * From here on the wrapper instance is the block itself, so withContext invokes it with the IO
     * scope as receiver.
     */
    suspend fun deleteTalent(talentId: Int) = withContext(
        Dispatchers.IO,
        DeleteTalentWrapper(this@ApiRepository2, talentId)
    )

    suspend fun editSegment(segmentId: Int, goodsIndex: Int, content: String, delay: Int?) = withContext(
        Dispatchers.IO,
        EditSegmentWrapper(this@ApiRepository2, segmentId, goodsIndex, content, delay)
    )

    /**
     * EditTalentWrapper takes the repository as its last argument, and the nullable fields are
     * passed on unchanged.
     */
    suspend fun editTalent(talentId: Int, title: String?, content: String?, voiceCharacterId: Int, faq: List<Faq>?, guide: List<String>?, popup: List<Popup>?, referenceMaterial: List<String>?, trainPrompt: String?, livePrompt: String?) = withContext(
        Dispatchers.IO,
        EditTalentWrapper(talentId, title, content, voiceCharacterId, faq, guide, popup, referenceMaterial, trainPrompt, livePrompt, this@ApiRepository2)
    )

    suspend fun generateTalentContent(rawContent: String, images: List<String>) = withContext(
        Dispatchers.IO,
        GenerateContentWrapper(this@ApiRepository2, rawContent, images)
    )

    suspend fun listSegments(talentId: Int) = withContext(
        Dispatchers.IO,
        FetchListWrapper(this@ApiRepository2, talentId)
    )

    suspend fun getTalentDetail(talentId: Int) = withContext(
        Dispatchers.IO,
        TalentWrapper(this@ApiRepository2, talentId)
    )

    suspend fun listTalents() = withContext(
        Dispatchers.IO,
        TalentListWrapper(this@ApiRepository2)
    )

    suspend fun getVariants(talentId: Int) = withContext(
        Dispatchers.IO,
        GetVariantsTask(this@ApiRepository2, talentId)
    )

    suspend fun trainSegments(talentId: Int) = withContext(
        Dispatchers.IO,
        TrainSegmentsTask(this@ApiRepository2, talentId)
    )
}
