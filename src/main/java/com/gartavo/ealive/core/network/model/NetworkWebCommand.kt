/*
 * A decoded JSON record that pairs an integer id with the string under the js key.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkWebCommand(
    val id: Int,
    val js: String,
)
