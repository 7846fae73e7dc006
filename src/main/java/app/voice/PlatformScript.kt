package app.voice

/**
 * 获取平台js
 */
data class PlatformScript(
    val platformJs: String,
    val url: String
)
