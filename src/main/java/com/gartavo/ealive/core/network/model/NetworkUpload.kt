/*
 * Decodes an upload response's url and fullurl JSON fields into two strings.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkUpload(
    val url: String,
    @SerialName("fullurl") val fullUrl: String
)
