/*
 * Data-class navigation key that carries an Int id, with its Titled title read from the
 * topBarTitle property instead of a constant.
 */
package com.gartavo.ealive.feature.talent.api.navigation

import androidx.navigation3.runtime.NavKey
import topbar.Titled
import kotlinx.serialization.Serializable

@Serializable
data class TalentDetailNavKey(
    val id: Int
) : NavKey, Titled {
    // 可选的顶栏标题，不参与 equals/hashCode/toString
    val topBarTitle: String = "主播模型"

    override val title: String
        get() = topBarTitle
}
