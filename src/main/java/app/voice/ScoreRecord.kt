package app.voice

/**
 * 积分记录
 */
data class ScoreRecord(
    val id: Int,
    val memo: String,//备注
    val date: String,//时间
    val score: Int//分数
)
