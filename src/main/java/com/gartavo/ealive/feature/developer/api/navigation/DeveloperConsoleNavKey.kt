/*
 * Argument-free serializable navigation key whose TitledNavKey title is a fixed string for its
 * screen.
 */
package com.gartavo.ealive.feature.developer.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import navigation.TitledNavKey

/**
 * 开发者控制台 NavKey。
 */
@Serializable
data object DeveloperConsoleNavKey : NavKey, TitledNavKey {
    override val title: String = "开发者控制台"
}
