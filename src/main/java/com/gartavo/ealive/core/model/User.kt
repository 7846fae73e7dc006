/*
 * Serializable user record holding profile fields plus a token with creation, expiry and
 * expires-in values; no property has a default, so decoding needs every field.
 */
package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Int,
    val siteId: Int,
    val username: String,
    val nickname: String,
    val mobile: String,
    val avatar: String,
    val score: Int,
    val token: String,
    val userId: Int,
    val createTime: Long,
    val expireTime: Long,
    val expiresIn: Int
)
