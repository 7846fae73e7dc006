package app.voice

/**
 * 音色
 */
data class VoiceCharacter(
    val id: Int,
    val name: String?,
    val avatar: String?,
    val voice: String?,
    val demoUrl: String?,
    val refVoiceSrc: String?,
    val refText: String?,
    val isActive: Int,
    val createtime: Long,
    val activeScore: Int?
)
