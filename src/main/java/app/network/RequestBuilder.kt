/*
 * Moves one user's legacy JSON files for a talent into the database and reads that talent's
 * segment variants back as model objects. loadToFile gets the user name from the session, then
 * migrates local audio paths before segment variants. Each migration step returns early when its
 * file is absent. It deletes the file only after the writes succeed, and it logs any exception
 * instead of rethrowing it. The fields are loosely typed and cast at each use, so the
 * four-argument constructor must have set them before any call.
 */
package app.network

import app.cache.LocalAudioPathEntity
import app.cache.SegmentVariantEntity
import app.logging.AppLogger
import com.gartavo.ealive.core.data.LegacyVoiceJsonMigration
import kotlinx.serialization.json.Json
import java.io.File
import app.core.DatabaseCallable as DaoCallable
import app.core.LayoutChildManager as LocalAudioPathDaoImpl
import app.core.ViewBinder as SegmentVariantDaoImpl
import app.dao.DbCoroutines
import app.datastore.UserInfoStore
import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import com.gartavo.ealive.core.model.SegmentVariant
import java.io.Serializable

class RequestBuilder {
    /**
     * Held as Serializable but cast to File in both migrations; it is the root under which the
     * "users/<userId>/..." paths resolve.
     */
    @JvmField
    var filesDir: Serializable? = null

    @JvmField
    var segmentVariantDao: Any? = null

    @JvmField
    var localAudioPathDao: Any? = null

    @JvmField
    var session: Any? = null

    @JvmField
    var json: Any? = null

    /**
     * The legacy JSON → Room migration of one user's talents: the files dir, the session store
     * (its user name keys the directories), the two DAOs and the Json that reads the legacy files.
     */
    constructor(cacheDir: File, session: UserInfoStore, store: SegmentVariantDaoImpl, dao: LocalAudioPathDaoImpl) {
        filesDir = cacheDir
        this.session = session
        segmentVariantDao = store
        localAudioPathDao = dao
        // ignoreUnknownKeys lets legacy files carry keys that the decoded types do not declare,
        // instead of failing the decode.
        json = Json { ignoreUnknownKeys = true }
    }

    /** Moves the talent's legacy JSON files (local audio paths, segment variants) into Room. */
    suspend fun loadToFile(talentId: Int) {
        // The user name is the per-user directory segment in both file paths; this cast sits
        // outside any try, so a null session throws to the caller.
        val userId = (session as UserInfoStore).getUserName()
        // Audio paths run first, and a failure there is caught inside, so segment variants are
        // still attempted.
        migrateLocalAudioPaths(this, userId, talentId)
        migrateSegmentVariants(this, userId, talentId)
    }

    /** The talent's cached segment variants from Room, in sequence order. */
    suspend fun cachedFile(talentId: Int): List<SegmentVariant> =
        (segmentVariantDao as SegmentVariantDaoImpl).queryByTalent(talentId).map {
            // Copies each row's fields into the model by position; the talent id is not carried
            // over.
            SegmentVariant(it.id, it.sequence, it.content, it.audioSource, it.goodsIndex, it.delay, it.cachedAt)
        }

    companion object {
        /** Moves the legacy local audio path JSON of one talent into Room and deletes the file. */
        @JvmStatic
        suspend fun migrateLocalAudioPaths(migration: RequestBuilder, userId: String, talentId: Int) {
            // For user "u1" and talent 7 this resolves to
            // filesDir/users/u1/local_audio_meta/knowledge_7_local_audio.json.
            val file = File(
                migration.filesDir as File,
                "users/" + userId + "/local_audio_meta/knowledge_" + talentId + "_local_audio.json"
            )
            // No file means there is nothing to migrate, or it was already migrated and deleted;
            // this returns without logging.
            if (!file.exists()) {
                return
            }
            try {
                val paths = (migration.json as Json).decodeFromString<List<String>>(file.readText())
                // Each path gets its own entity and its own execute call, with its list position
                // kept as the order: ["a","b"] gives (0,7,"a",0) then (0,7,"b",1).
                paths.forEachIndexed { index, path ->
                    val dao = migration.localAudioPathDao as LocalAudioPathDaoImpl
                    val entity = LocalAudioPathEntity(0, talentId, path, index)
                    DbCoroutines.execute(dao.owner as EaliveDatabase_Impl, DaoCallable(dao, entity, 0))
                }
                AppLogger.info(
                    "\u8fc1\u79fb Talent " + talentId + ": " + paths.size +
                        " \u6761\u672c\u5730\u97f3\u9891\u8def\u5f84 JSON \u2192 Room"
                )
                // Reached only if decoding and every insert succeed; on an exception the file
                // stays, though rows written before the failure remain.
                file.delete()
            } catch (e: Exception) {
                AppLogger.error(
                    "\u8fc1\u79fb\u672c\u5730\u97f3\u9891\u8def\u5f84\u5931\u8d25: Talent=$talentId",
                    emptyArray(),
                    e
                )
            }
        }

        /** Moves the legacy segment variant cache JSON of one talent into Room and deletes the file. */
        @JvmStatic
        suspend fun migrateSegmentVariants(migration: RequestBuilder, userId: String, talentId: Int) {
            val file = File(
                migration.filesDir as File,
                "users/" + userId + "/cache/metadata/knowledge_" + talentId + "_voices.json"
            )
            if (!file.exists()) {
                return
            }
            try {
                val voices = (migration.json as Json)
                    .decodeFromString<List<LegacyVoiceJsonMigration.LegacyVoice>>(file.readText())
                // An empty list writes and logs nothing but still falls through to delete the
                // file.
                if (!voices.isEmpty()) {
                    // The legacy index becomes the entity's sequence, and the last field is set to
                    // 0L.
                    val entities = voices.map { voice ->
                        SegmentVariantEntity(
                            voice.id,
                            talentId,
                            voice.index,
                            voice.content,
                            voice.audioSource,
                            voice.goodsIndex,
                            voice.delay,
                            0L
                        )
                    }
                    val dao = migration.segmentVariantDao as SegmentVariantDaoImpl
                    // The whole list goes in a single execute call, unlike the per-path calls for
                    // audio paths.
                    DbCoroutines.execute(dao.first as EaliveDatabase_Impl, DaoCallable(dao, entities, 2))
                    AppLogger.info(
                        "\u8fc1\u79fb Talent " + talentId + ": " + voices.size +
                            " \u6761 SegmentVariant \u7f13\u5b58 JSON \u2192 Room"
                    )
                }
                file.delete()
            } catch (e: Exception) {
                AppLogger.error(
                    "\u8fc1\u79fb SegmentVariant \u7f13\u5b58\u5931\u8d25: Talent=$talentId",
                    emptyArray(),
                    e
                )
            }
        }
    }

    /**
     * Sets no fields, so the migration and query methods fail at their casts on an instance built
     * this way.
     */
    constructor(marker: Int)
}
