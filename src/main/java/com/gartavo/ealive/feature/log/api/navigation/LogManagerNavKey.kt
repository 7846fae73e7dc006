package com.gartavo.ealive.feature.log.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import topbar.Titled

/**
 * 日志管理: the list of log files, reached from the developer console.
 */
@Serializable
object LogManagerNavKey : NavKey, Titled {
    override val title: String
        get() = "日志管理"
}
