/*
 * Holds one decoded question-and-answer pair, where either value may be null.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkFaq(
    val ask: String?,
    val answer: String?
)
