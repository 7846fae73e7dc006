/*
 * Deletes one stored audio of a talent: it takes the talent's audio records, picks the one at
 * index, then deletes its file and its database row.
 */
package app.audio2

import java.io.File

/**
 * 问题：删除某个主播按顺序排在 index 位置的本地音频文件。
 * 业务：先删音频文件、再删 DB 记录。
下游：queryByTalent + delete。
 */
class LocalAudioDeleter(
    private val database: AudioRepository, private val talentId: Int,
    private val index: Int,
) {


    suspend fun delete() {
        val localAudioPath = database.dao.queryByTalent(talentId)
        // getOrNull turns an index outside the list, including a negative one, into a silent
        // no-op.
        val path = localAudioPath.getOrNull(index)
        if (path != null) {
            //第一步：删除本地音频文件
            val file = File(path.path)
            file.delete()
            //第二步：删除数据库记录
            database.dao.delete(path.id)
        }

    }
}
