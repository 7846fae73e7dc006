/*
 * Wraps a network API and local caches for talents, their text segments and segment variant audio.
 * Most suspend methods forward to the API and, for segment results, convert each returned item to
 * the playback Segment type, leaving failures untouched. Variant prefetching goes through a
 * RequestBuilder built from the same cache directory, session and two DAO objects the repository
 * exposes, and a per-instance set keeps each talent's load to one request. Cache paths for
 * segments and talents are built under the shared cache directory, keyed by user.
 */
package app.audio2

import app.core.LayoutChildManager
import app.core.ViewBinder
import app.datastore.UserInfoStore
import app.network.RequestBuilder
import app.voice.Segment as AudioSegment
import com.gartavo.ealive.core.model.Faq
import com.gartavo.ealive.core.model.Popup
import com.gartavo.ealive.core.model.SegmentVariant
import com.gartavo.ealive.core.model.Talent
import com.gartavo.ealive.core.network.ApiRepository2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the loader and the set of talents already prefetched; everything else is
 * passed in and shared with the helper classes that receive this instance.
 */
class AudioRepository(
    private val networkApi: ApiRepository2,
    val store: ViewBinder,
    val dao: LayoutChildManager,
    private val cacheDir: File,
    private val session: UserInfoStore,
) {
    /**
     * Built once at construction, so it works on the same cache directory, session and DAOs that
     * the accessors below hand out.
     */
    private val segmentLoader: RequestBuilder =
        RequestBuilder(cacheDir, session, store, dao)

    /**
     * Talent ids whose load has been started; kept in memory only, so a new repository instance
     * loads each talent again.
     */
    private val requestedIds = mutableSetOf<Int>()

    /** Room DAO of the segment_variant table (the variant audio cache). */
    val segmentVariantDao: ViewBinder get() = store

    /** Room DAO of the local_audio_path table (the talent's imported audio files). */
    val localAudioPathDao: LayoutChildManager get() = dao

    /** The signed-in user's store; its user name keys the per-user cache directories. */
    val sessionStore: UserInfoStore get() = session

    /**
     * Resolves under the cache directory by user and segment id, e.g. userId "u1" and segmentId 7
     * give users/u1/cache/audio/7; the file is only named here, not created.
     */
    fun audioCacheFile(userId: String, segmentId: Int): File {
        return File(cacheDir, "users/$userId/cache/audio/$segmentId")
    }

    /** 激活达人（开播时当前主播）。 */
    suspend fun activateTalent(talentId: Int): Result<Unit> {
        return networkApi
            .activateTalent(talentId)
    }

    /** 添加段落，返回段落列表。 */
    suspend fun addSegment(
        talentId: Int,
        content: String,
    ): Result<List<AudioSegment>> {
        // Result.map converts only a success; a failure is returned as is, so callers see the
        // API's error without any conversion.
        return networkApi
            .addSegment(talentId, content)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /**
     * 批量更新段落犹豫时间，返回段落列表。
     */
    suspend fun batchUpdateDelays(
        talentId: Int,
        lineStep: Int,
        minDelay: Int,
        maxDelay: Int,
    ): Result<List<AudioSegment>> {
        return networkApi
            .batchUpdateDelays(
                talentId,
                lineStep,
                minDelay,
                maxDelay,
            )
            .map { segments ->
                segments.map { segment -> segment.toPlaybackSegment() }
            }
    }

    suspend fun confirmSegmentVariants(
        talentId: Int,
        cachedIds: List<Int>,
    ): Result<Unit> {
        // The API takes the ids as strings, so [3, 5] is sent as ["3", "5"].
        return networkApi.confirmSegmentVariants(talentId, cachedIds.map { it.toString() })
    }

    suspend fun createTalent(
        title: String,
        contentLines: ArrayList<String>,
        voiceCharacterId: Int,
        rawContent: String?,
    ): Result<Int> {
        return networkApi.createTalent(title, contentLines, voiceCharacterId, rawContent)
    }

    /**
     * 删除段落，返回段落列表。
     */
    suspend fun deleteSegment(segmentId: Int): Result<List<AudioSegment>> {
        return networkApi
            .deleteSegment(segmentId)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /** 删除段落的服务器缓存。 */
    suspend fun deleteSegmentCache(segmentId: Int): Result<Unit> {
        return networkApi.deleteSegmentById(segmentId)
    }

    /** 删除达人。 */
    suspend fun deleteTalent(talentId: Int): Result<Unit> {
        return networkApi.deleteTalent(talentId)
    }

    suspend fun editSegment(
        segmentId: Int,
        goodsIndex: Int,
        content: String,
        delay: Int?,
    ): Result<List<AudioSegment>> {
        return networkApi
            .editSegment(segmentId, goodsIndex, content, delay)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /** 保存达人（整体提交）。 */
    suspend fun editTalent(
        talentId: Int,
        title: String?,
        content: String?,
        voiceCharacterId: Int,
        faq: List<Faq>?,
        guide: List<String>?,
        popup: List<Popup>?,
        referenceMaterial: List<String>?,
        trainPrompt: String?,
        livePrompt: String?,
    ): Result<Unit> {
        return networkApi
            .editTalent(
                talentId,
                title,
                content,
                voiceCharacterId,
                faq,
                guide,
                popup,
                referenceMaterial,
                trainPrompt,
                livePrompt,
            )
    }

    /**
     * 根据原始资料（及图片）生成话术。
     */
    suspend fun generateTalentContent(
        rawContent: String,
        images: List<String>,
    ): Result<String> {
        return networkApi.generateTalentContent(rawContent, images)
    }

    /**
     * 预加载达人的段落变体缓存；每个达人只请求一次加载。
     */
    suspend fun prefetchSegment(talentId: Int): List<SegmentVariant> {
        // add returns true only the first time an id is seen, and the id is recorded before
        // loading starts, so a repeat call, even one made while the first load is still running,
        // skips straight to reading the cache.
        if (requestedIds.add(talentId)) {
            val loader = segmentLoader
            // The load does file work, so it runs on the IO dispatcher rather than the caller's.
            withContext(Dispatchers.IO) {
                loader.loadToFile(talentId)
            }
        }
        // Every call, including repeats, reads the cache here. An empty list comes back when
        // nothing is cached for the id.
        return withContext(Dispatchers.IO) {
            segmentLoader.cachedFile(talentId)
        }
    }

    /** 列出达人的段落列表。 */
    suspend fun listSegments(talentId: Int): Result<List<AudioSegment>> {
        return networkApi
            .listSegments(talentId)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    /** 根据 id 获取达人。 */
    suspend fun getTalentById(talentId: Int): Result<Talent> {
        // The detail object from the API is mapped to the Talent model only when the request
        // succeeds.
        return networkApi
            .getTalentDetail(talentId)
            .map { dto -> dto.toTalent() }
    }

    /** 列出所有达人列表。 */
    suspend fun listTalents(): Result<List<Talent>> {
        return networkApi
            .listTalents()
            .map { listItems -> listItems.map { item -> item.toTalent() } }
    }

    /** 列出达人的段落变体列表。 */
    suspend fun getVariants(
        talentId: Int,
    ): Result<List<AudioSegment>> {
        return networkApi
            .getVariants(talentId)
            .map { segments -> segments.map { segment -> segment.toPlaybackSegment() } }
    }

    suspend fun trainSegments(talentId: Int): Result<Unit> {
        return networkApi.trainSegments(talentId)
    }

    /**
     * Same call and result as listTalents.
     */
    suspend fun loadTalents(): Result<List<Talent>> = listTalents()

    /** The talent's cached segment variants (Room), in sequence order. */
    suspend fun getSegmentVariants(talentId: Int): List<SegmentVariant> =
        LoadSegmentVariants(this, talentId).run()

    /** The talent's imported local audio files, in the order they were added. */
    suspend fun getLocalAudioPaths(talentId: Int): List<String> =
        LoadLocalAudioPaths(this, talentId).run()

    /** The talent's title, or "" when it can't be loaded. */
    suspend fun getTalentName(talentId: Int): String =
        getTalentById(talentId).getOrNull()?.title.orEmpty()

    /**
     * Same as prefetchSegment, including the one-load-per-talent rule.
     */
    suspend fun prefetchVariants(talentId: Int): List<SegmentVariant> = prefetchSegment(talentId)

    /** Aligns the cached variants' goods index and delay with the given segments. */
    suspend fun syncSegmentsLocalCache(talentId: Int, segments: List<AudioSegment>): Boolean =
        TalentCacheSync(this, talentId, segments).sync()

    /**
     * Static, so callers holding a repository can build a talent's directory from its private
     * cache directory; e.g. userName "a" and talentId 12 give users/a/cache/audio/knowledge_12,
     * the same folder layout as audioCacheFile, with the knowledge_ prefix setting it apart from
     * plain numbered names.
     */
    companion object {
        /** Per-user, per-talent directory of downloaded variant audio. */
        @JvmStatic
        fun talentCacheDir(repository: AudioRepository, userName: String, talentId: Int): File =
            File(repository.cacheDir, "users/$userName/cache/audio/knowledge_$talentId")
    }
}
