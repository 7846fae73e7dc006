/*
 * A decoded flag, with an optional command that becomes null when the key is absent.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkWebCommandResponse(
    val enabled: Boolean,
    val command: NetworkWebCommand? = null,
)
