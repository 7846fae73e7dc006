/*
 * Holds a decoded app version payload, mapping snake_case JSON keys to properties.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class NetworkAppVersion(
    @SerialName("version_code") val versionCode: Int? = null,
    @SerialName("version_name") val versionName: String? = null,
    val content: String? = null,
    @SerialName("download_url") val downloadUrl: String? = null,
    @SerialName("is_force") val isForce: Int? = null,
)
