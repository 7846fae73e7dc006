/*
 * Wraps the decoded userinfo JSON object and converts it into the core User model.
 */
package com.gartavo.ealive.core.network.model

import com.gartavo.ealive.core.model.User
import kotlinx.serialization.Serializable

@Serializable
data class NetworkUser(
    val userinfo: NetworkUserInfo,
) {
    /**
     * Passes all twelve fields positionally, so reordering either constructor could silently swap
     * same-typed values such as id and userId.
     */
    fun toUser(): User =
        User(userinfo.id, userinfo.siteId, userinfo.username, userinfo.nickname, userinfo.mobile, userinfo.avatar, userinfo.score, userinfo.token, userinfo.userId, userinfo.createTime, userinfo.expireTime, userinfo.expiresIn)
}
