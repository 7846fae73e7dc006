package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

/**
 * 逐字稿弹窗
 */
@Serializable
data class Popup(
    val index: Int,                                       // 插入位置
    val content: String,                                  // 弹窗内容
    val number: Int
)
