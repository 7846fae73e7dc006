/*
 * Serializable pairing of a script body, read from the platform_js key, with a URL.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkPlatformScript(
    @SerialName("platform_js") val platformJs: String,
    val url: String
)
