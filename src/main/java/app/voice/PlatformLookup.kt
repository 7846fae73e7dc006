/*
 * Returns the first PlatformInfo entry whose platformName exactly equals the argument, else null.
 */
package app.voice

// 根据 platformName 查找
fun findByPlatform(platform: String): PlatformInfo? {
    return PlatformInfo.values().firstOrNull { it.platformName == platform }
}
