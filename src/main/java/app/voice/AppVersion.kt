/*
 * Holds an app update's version code, version name, notes, download address, and an integer force
 * flag.
 */
package app.voice

data class AppVersion(
    /**
     * 版本Code
     */
    val versionCode: Int,
    /**
     * 版本名称
     */
    val versionName: String,
    /**
     * 更新内容
     */
    val content: String,
    /**
     * 下载地址
     */
    val downloadUrl: String,
    /**
     * 是否强制
     */
    val isForce: Int
)
