package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.model.Faq
import com.gartavo.ealive.core.model.Popup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call below switches to Dispatchers.IO and runs a wrapper block that receives this
 * repository, so the wrapper can reach the APIs built on first use.
 */
class ApiRepository2(builder: ApiServiceBuilder) {
    /**
     * Both services are built on first access, not in the constructor. The default lazy mode is
     * synchronized, so concurrent first calls on IO threads build each service once.
     */
    val primaryApi: TalentApi by lazy(IndexedServiceProvider<TalentApi>(builder, 8))
    val secondaryApi: SegmentApi by lazy(IndexedServiceProvider<SegmentApi>(builder, 9))

    suspend fun fetchPage(pageIndex: Int) = withContext(
        Dispatchers.IO,
        { TalentActivateWrapper(this@ApiRepository2, pageIndex) }
    )

    suspend fun fetchPageByName(pageIndex: Int, name: String) = withContext(
        Dispatchers.IO,
        { FetchVoiceListWrapper(this@ApiRepository2, pageIndex, name)() }
    )

    suspend fun fetchRange(pageNum: Int, pageSize: Int, categoryId: Int, sortType: Int) = withContext(
        Dispatchers.IO,
        { FetchPagedVoiceListWrapper(this@ApiRepository2, pageNum, pageSize, categoryId, sortType)() }
    )

    /**
     * This wrapper takes the list before the repository. Keep the argument order in step with its
     * constructor.
     */
    suspend fun fetchPages(pageIndex: Int, pages: List<String>) = withContext(
        Dispatchers.IO,
        { JoinIdsCallWrapper(pages, this@ApiRepository2, pageIndex)() }
    )

    suspend fun fetchFiltered(keyword: String, filters: ArrayList<String>, pageIndex: Int, sortBy: String?) = withContext(
        Dispatchers.IO,
        { CreateTalentCallWrapper(this@ApiRepository2, keyword, filters, pageIndex, sortBy)() }
    )

    suspend fun fetchCount(pageIndex: Int) = withContext(
        Dispatchers.IO,
        { FetchItemsWrapper(this@ApiRepository2, pageIndex)() }
    )

    suspend fun fetchDetail(pageIndex: Int) = withContext(
        Dispatchers.IO,
        { DeleteItemWrapper(this@ApiRepository2, pageIndex)() }
    )

    suspend fun fetchStatus(pageIndex: Int) = withContext(
        Dispatchers.IO,
        PageFetchScope(this@ApiRepository2, pageIndex)
    )

    suspend fun fetchWithOptions(pageIndex: Int, pageSize: Int, keyword: String, categoryId: Int?) = withContext(
        Dispatchers.IO,
        TalentSubmitWrapper(this@ApiRepository2, pageIndex, pageSize, keyword, categoryId)
    )

    /**
     * The repository goes last here, unlike the other wrappers, so these ten values must stay in
     * the wrapper's constructor order.
     */
    suspend fun submitForm(talentId: Int, title: String?, content: String?, voiceCharacterId: Int, faq: List<Faq>?, guide: List<String>?, popup: List<Popup>?, referenceMaterial: List<String>?, trainPrompt: String?, livePrompt: String?) = withContext(
        Dispatchers.IO,
        EditTalentWrapper(talentId, title, content, voiceCharacterId, faq, guide, popup, referenceMaterial, trainPrompt, livePrompt, this@ApiRepository2)
    )

    suspend fun fetchByKeys(key: String, keys: List<String>) = withContext(
        Dispatchers.IO,
        GenerateContentWrapper(this@ApiRepository2, key, keys)
    )

    suspend fun fetchItem(pageIndex: Int) = withContext(
        Dispatchers.IO,
        FetchListWrapper(this@ApiRepository2, pageIndex)
    )

    suspend fun fetchRecord(pageIndex: Int) = withContext(
        Dispatchers.IO,
        TalentWrapper(this@ApiRepository2, pageIndex)
    )

    suspend fun fetchDefault() = withContext(
        Dispatchers.IO,
        TalentListWrapper(this@ApiRepository2)
    )

    suspend fun fetchSummary(pageIndex: Int) = withContext(
        Dispatchers.IO,
        RecordPageTask(this@ApiRepository2, pageIndex)
    )

    suspend fun fetchDetails(pageIndex: Int) = withContext(
        Dispatchers.IO,
        RecordActionTask(this@ApiRepository2, pageIndex)
    )
}
