package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

/**
 * 音频片段变体
 */
@Serializable
data class SegmentVariant(
    val id: Int,                    // 变体ID
    val sequence: Int,              // 序列号
    val content: String,            // 该段文本内容
    val audioSource: String,        // 音频来源
    val goodsIndex: Int,            // 商品索引
    val delay: Int? = null,         // 延迟
    val cachedAt: Long = 0L         // 缓存时间戳
)
