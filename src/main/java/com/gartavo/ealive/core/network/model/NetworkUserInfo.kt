/*
 * Maps the snake_case and lowercase keys of the user info JSON onto camelCase properties; every
 * key is required, since no property has a default.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createTime and expireTime are Long, but expiresIn is Int, so an expires_in value beyond Int
 * range makes decoding fail.
 */
@Serializable
data class NetworkUserInfo(
    @SerialName("id") val id: Int,
    @SerialName("site_id") val siteId: Int,
    @SerialName("username") val username: String,
    @SerialName("nickname") val nickname: String,
    @SerialName("mobile") val mobile: String,
    @SerialName("avatar") val avatar: String,
    @SerialName("score") val score: Int,
    @SerialName("token") val token: String,
    @SerialName("user_id") val userId: Int,
    @SerialName("createtime") val createTime: Long,
    @SerialName("expiretime") val expireTime: Long,
    @SerialName("expires_in") val expiresIn: Int,
)
