package com.gartavo.ealive.feature.clone.api.navigation

import G0.l_2
import kotlinx.serialization.Serializable
import navigation.TitledNavKey

/**
 * 新增克隆声音 NavKey。
 */
@Serializable
data object NewVoiceCloneNavKey : l_2, TitledNavKey {
    /**
     * The title is a fixed constant, the same for every use of this key.
     */
    override val title: String = "添加克隆声音"
}
