/*
 * Serializable record pairing a talent and its id with a duration in minutes, default zero.
 */
package com.gartavo.ealive.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TalentSlot(
    val talentId: Int,
    val talent: Talent,
    val durationMinutes: Int = 0
)
