/*
 * Argument-free serializable navigation key that also supplies a fixed display title through
 * TitledNavKey.
 */
package com.gartavo.ealive.feature.clone.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import navigation.TitledNavKey

/**
 * 新增克隆声音 NavKey。
 */
@Serializable
data object NewVoiceCloneNavKey : NavKey, TitledNavKey {
    override val title: String = "添加克隆声音"
}
