/*
 * Pairs a PlatformInfo value with an icon resource id and display name.
 */
package feature.live.setup

import app.voice.PlatformInfo

data class PlatformEntry(
    val livePlatform: PlatformInfo,
    val iconResId: Int,
    val platformName: String
)
