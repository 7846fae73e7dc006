package com.gartavo.ealive.feature.developer.api.navigation

import G0.l_2
import kotlinx.serialization.Serializable
import navigation.TitledNavKey

/**
 * 开发者控制台 NavKey。
 */
@Serializable
data object DeveloperConsoleNavKey : l_2, TitledNavKey {
    /**
     * The title is a fixed constant, the same for every use of this key.
     */
    override val title: String = "开发者控制台"
}
