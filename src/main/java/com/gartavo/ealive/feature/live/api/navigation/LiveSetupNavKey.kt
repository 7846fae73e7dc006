package com.gartavo.ealive.feature.live.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import topbar.Titled

/**
 * Live setup for one platform, given by its platform code.
 */
@Serializable
data class LiveSetupNavKey(
    val platform: String
) : NavKey, Titled {
    override val title: String
        get() = "开播设置"
}
