package app.audio2

import com.gartavo.ealive.core.network.UserCardSource
import com.gartavo.ealive.core.network.model.NetworkScoreRecord
import app.voice.ScoreRecord

/** 分页拉取线上记录并转换为 [ScoreRecord] */
class ScoreRecordFetcher(private val repository: UserCardSource) {

    /** 拉取指定页的记录 */
    suspend fun fetchScores(pageNo: Int): Result<List<ScoreRecord>> =
        repository.fetchPage(pageNo).map { list: List<NetworkScoreRecord> ->
            list.map { ScoreRecord(it.id, it.memo, it.date, it.score) }
        }
}
