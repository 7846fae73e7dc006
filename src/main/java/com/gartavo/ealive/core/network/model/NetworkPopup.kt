/*
 * Serializable popup entry; every field has a default, so absent keys decode as zero or empty.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPopup(
    val index: Int = 0,
    val content: String = "",
    val number: Int = 0
)
