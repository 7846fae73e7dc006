/*
 * Serializable singleton navigation key that supplies the fixed title 创建主播模型 through the Titled
 * interface.
 */
package com.gartavo.ealive.feature.talent.api.navigation

import androidx.navigation3.runtime.NavKey
import topbar.Titled
import kotlinx.serialization.Serializable

@Serializable
object TalentCreateNavKey : NavKey, Titled {
    override val title: String
        get() = "创建主播模型"
}
