package com.gartavo.ealive.feature.log.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import topbar.Titled

/**
 * One log file, given by its path.
 */
@Serializable
data class LogDetailNavKey(
    val logPath: String
) : NavKey, Titled {
    override val title: String
        get() = "日志详情"
}
