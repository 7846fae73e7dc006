/*
 * Requests a preview of a cloned voice and returns its data, throwing ApiException when the call
 * does not succeed.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkClonePreview

internal class ClonePreviewRequest(
    private val service: ApiRepository,
    private val refText: String,
    private val refVoiceSrc: String,
    private val cloneType: String,
) {
    suspend operator fun invoke(): NetworkClonePreview {
        val response = service.service.previewCloneVoice(
            refText,
            refVoiceSrc,
            cloneType,
        )
        // Only code 1 counts as success, and a success with null data fails too; a null msg falls
        // back to a fixed message.
        return if (response.code == 1) {
            response.data ?: throw ApiException(response.msg ?: "试听失败")
        } else {
            throw ApiException(response.msg ?: "试听失败")
        }
    }
}
