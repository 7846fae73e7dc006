package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

/**
 * 播放模式枚举
 */
@Serializable
enum class PlayMode {
    /**
     * Serialized by constant name, so renaming a constant breaks decoding of saved configs.
     */
    ANCHOR_SEQUENTIAL,

    AGREEMENT_FIRST,

    ANCHOR_FIRST,

    GUARD_MODE
}
