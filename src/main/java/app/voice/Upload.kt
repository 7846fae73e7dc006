package app.voice

/**
 * 上传结果
 */
data class Upload(
    val url: String,//文件路径
    val fullUrl: String//完整文件路径
)
