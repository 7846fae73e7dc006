package com.gartavo.ealive.feature.user.api.navigation

import G0.l_2
import topbar.Titled
import kotlinx.serialization.Serializable

/**
 * Stateless page, so one serializable object serves every visit and has a fixed title.
 */
@Serializable
object RechargeNavKey : l_2, Titled {
    override val title: String
        get() = "兑换"
}
