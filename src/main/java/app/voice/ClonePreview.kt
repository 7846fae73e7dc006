package app.voice

/**
 * 克隆音色试听
 */
data class ClonePreview(
    val demoUrl: String,//试听音频地址
    val trialToken: String,//试听token
    val refVoiceSrc: String,//音色连接
    val cloneType: String
)
