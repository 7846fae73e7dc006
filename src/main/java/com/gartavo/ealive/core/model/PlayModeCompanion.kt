/*
 * Lists six play modes, pairing an anchor, local or mixed source with sequential or random order.
 */
package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

/**
 * 播放模式枚举
 */
@Serializable
enum class PlayMode(val id: Int, val code: Int, val label: String) {
    /**
     * LiveConfig uses this as its default.
     */
    ANCHOR_SEQUENTIAL(1, 1, "主播顺序播放"),

    ANCHOR_RANDOM(2, 2, "主播随机播放"),

    LOCAL_SEQUENTIAL(3, 3, "本地顺序播放"),

    LOCAL_RANDOM(4, 4, "本地随机播放"),

    MIXED_SEQUENTIAL(5, 5, "混合顺序播放"),

    MIXED_RANDOM(6, 6, "混合随机播放")
}
