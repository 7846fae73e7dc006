/*
 * A kotlinx-serializable shape for a legacy voice record; a missing delay decodes as null.
 */
package com.gartavo.ealive.core.data

import kotlinx.serialization.Serializable

class LegacyVoiceJsonMigration {
    @Serializable
    data class LegacyVoice(
        val id: Int,
        val index: Int,
        val content: String,
        val audioSource: String,
        val goodsIndex: Int,
        val delay: Int? = null,
    )

}
