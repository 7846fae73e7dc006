package com.gartavo.ealive.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 数字分身信息
 */
@Serializable
data class Talent(
    val id: Int,                                // 数字分身ID
    val title: String?,                         // 分身名称
    val content: String?,                       // 分身简介
    val voiceCharacterId: Int,                  // 音色ID（非空）
    val faq: List<Faq>?,                        // 问答库
    @SerialName("script")
    val guide: List<String>?,                   // 逐字稿
    val popup: List<Popup>?,                    // 弹窗
    val writerStatus: String?,                  // 状态
    val referenceMaterial: List<String>?,       // 训练资料列表
    val trainPrompt: String? = null,            // 训练提示片段
    val livePrompt: String? = null,             // 直播提示片段
    val trainingSubmissionTime: Long? = null,   // 上一次训练提交时间
)
