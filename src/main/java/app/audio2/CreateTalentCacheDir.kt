/*
 * Builds the same per-user, per-talent directory path that ClearTalentAudioCache deletes, and
 * creates it if needed before returning it.
 */
package app.audio2

import java.io.File

/** 创建并返回 Talent 的音频缓存目录 */
class CreateTalentCacheDir(private val cache: AudioRepository, private val talentId: Int) {

    suspend fun run(): File {
        val userName = cache.sessionStore.getUserName()
        val dir = AudioRepository.talentCacheDir(cache, userName, talentId)
        dir.mkdirs()
        return dir
    }
}
