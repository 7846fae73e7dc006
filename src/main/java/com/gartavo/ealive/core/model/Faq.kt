/*
 * A serializable question-and-answer pair; either field may be null.
 */
package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Faq(
    val ask: String?,
    val answer: String?
)
