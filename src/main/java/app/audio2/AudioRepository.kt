package app.audio2

import app.core.LayoutChildManager
import app.core.ViewBinder
import app.datastore.UserInfoStore
import app.network.RequestBuilder
import com.gartavo.ealive.core.network.ApiRepository2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioRepository(
    private val networkApi: ApiRepository2,
    private val store: ViewBinder,
    private val dao: LayoutChildManager,
    private val cacheDir: File,
    private val session: UserInfoStore,
) {
    /**
     * The loader is built from the same cacheDir, session, store and dao passed to this
     * repository.
     */
    private val segmentLoader: RequestBuilder =
        RequestBuilder(cacheDir, session, store, dao)

    /**
     * This set lives only in memory, so a new repository instance starts empty and loads again.
     */
    private val requestedIds = mutableSetOf<Int>()

    fun audioCacheFile(userId: String, segmentId: Int): File {
        // This only builds a path and creates nothing on disk. For example, userId "42" and
        // segmentId 7 give cacheDir/users/42/cache/audio/7.
        return File(cacheDir, "users/$userId/cache/audio/$segmentId")
    }

    /** 网络获取段落。 */
    suspend fun getSegment(segmentId: Int): Result<AudioSegment> {
        return networkApi
            .fetchPage(segmentId)
    }

    /** 按查询条件获取段落列表。 */
    suspend fun listSegmentsByQuery(
        talentId: Int,
        query: String,
    ): Result<List<AudioSegment>> {
        // Result.map converts items only on success. A failure passes through unchanged, and an
        // empty list stays empty.
        return networkApi
            .fetchByQuery(talentId, query)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /**
     * 获取段落列表。
     */
    suspend fun listSegments(
        talentId: Int,
        sequenceMin: Int,
        sequenceMax: Int,
        sequenceStart: Int,
    ): Result<List<AudioSegment>> {
        return networkApi
            .fetchRange(
                talentId,
                sequenceMin,
                sequenceMax,
                sequenceStart,
            )
            .map { segments ->
                segments.map { segment -> segment.toPlaybackSegment() }
            }
    }

    suspend fun submitSegmentItems(
        talentId: Int,
        items: List<Int>,
    ): Result<Unit> {
        return networkApi.submitItems(talentId, items)
    }

    suspend fun uploadSegments(
        name: String,
        params: ArrayList<TtsServiceProperties.VolcEngineVoice>,
        rate: Int,
        speed: String,
    ): Result<List<Int>> {
        return networkApi.fetchFiltered(name, params, rate, speed)
    }

    /**
     * 获取某个条目下的所有段落。
     */
    suspend fun listSegmentsByAlbum(videoId: Int): Result<List<AudioSegment>> {
        return networkApi
            .fetchCount(videoId)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /** 网络获取曲目信息。 */
    suspend fun getTrack(trackId: Int): Result<NovelItem> {
        return networkApi.fetchDetail(trackId)
    }

    /** 网络获取达人信息。 */
    suspend fun getTalent(talentId: Int): Result<Talent> {
        return networkApi.fetchStatus(talentId)
    }

    suspend fun searchSegments(
        talentId: Int,
        status: Int,
        keyword: String?,
        statusFilter: Int?,
    ): Result<List<AudioSegment>> {
        return networkApi
            .fetchWithOptions(talentId, status, keyword, statusFilter)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /** 批量创建段落。 */
    suspend fun createSegment(
        talentId: Int,
        input: String,
        extra: String,
        count: Int,
        textList: List<String>,
        composerList: List<String>,
        paths: List<String>,
        segmentList: List<String>,
        narrationPrompt: String?,
        defaultAudioSrc: String,
    ): Result<List<Int>> {
        return networkApi
            .submitForm(
                talentId,
                input,
                extra,
                count,
                textList,
                composerList,
                paths,
                segmentList,
                narrationPrompt,
                defaultAudioSrc,
            )
    }

    /**
     * 批量同步段落。
     */
    suspend fun syncSegments(
        tableName: String,
        records: List<SyncSegmentRecordDto>,
    ): Result<List<Int>> {
        return networkApi.fetchByKeys(tableName, records)
    }

    /**
     * 预加载段落缓存；每个段落只请求一次加载。
     */
    suspend fun prefetchSegment(segmentId: Int): File? {
        // The id is recorded before loading starts. For the life of this repository instance, only
        // the first call for an id runs the load, and a later call does not retry it even if that
        // first load threw.
        if (requestedIds.add(segmentId)) {
            val loader = segmentLoader
            withContext(Dispatchers.IO) {
                loader.loadToFile(segmentId)
            }
        }
        // Every call, including repeats, reads the cache here. Null comes back when no file is
        // cached for the id.
        return withContext(Dispatchers.IO) {
            segmentLoader.cachedFile(segmentId)
        }
    }

    /** 列出用户的收藏段落列表。 */
    suspend fun listFavorites(userId: Int): Result<List<AudioSegment>> {
        return networkApi
            .fetchItem(userId)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /** 根据 id 获取达人。 */
    suspend fun getTalentById(talentId: Int): Result<Talent> {
        return networkApi
            .fetchRecord(talentId)
            .map { dto -> dto.toTalent() }
    }

    /** 列出所有达人列表。 */
    suspend fun listTalents(): Result<List<Talent>> {
        return networkApi
            .fetchDefault()
            .map { listItems -> listItems.map { item -> item.toTalent() } }
    }

    /** 列出达人的最近段落列表。 */
    suspend fun listRecentSegments(
        talentId: Int,
    ): Result<List<AudioSegment>> {
        return networkApi
            .fetchSummary(talentId)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    suspend fun getPlaylist(videoId: Int): Result<List<NovelItem>> {
        return networkApi.fetchDetails(videoId)
    }
}
