/*
 * Decodes the create-talent reply, which carries only a numeric id.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkTalentCreateResponse(
    @SerialName("id")
    val id: Int
)
