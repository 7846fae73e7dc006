/*
 * Serializable singleton navigation key with no arguments, exposing a constant title via
 * TitledNavKey.
 */
package com.gartavo.ealive.feature.clone.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import navigation.TitledNavKey

/**
 * 克隆声音列表 NavKey。
 */
@Serializable
data object VoiceClonesNavKey : NavKey, TitledNavKey {
    override val title: String = "克隆声音"
}
