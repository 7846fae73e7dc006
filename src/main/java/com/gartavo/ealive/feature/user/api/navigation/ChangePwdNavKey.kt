/*
 * Serializable singleton navigation key whose Titled title is the fixed string 修改密码.
 */
package com.gartavo.ealive.feature.user.api.navigation

import androidx.navigation3.runtime.NavKey
import topbar.Titled
import kotlinx.serialization.Serializable

@Serializable
object ChangePwdNavKey : NavKey, Titled {
    override val title: String
        get() = "修改密码"
}
