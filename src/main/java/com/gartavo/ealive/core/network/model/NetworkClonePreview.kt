/*
 * Holds a decoded clone preview payload keyed by snake_case JSON names.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clone_type may be absent; the other three keys are required.
 */
@Serializable
data class NetworkClonePreview(
    @SerialName("demo_url") val demoUrl: String,
    @SerialName("trial_token") val trialToken: String,
    @SerialName("ref_voice_src") val refVoiceSrc: String,
    @SerialName("clone_type") val cloneType: String? = null,
)
