/*
 * Uploads a local file as the multipart part named "file", picks a media type from its extension,
 * and returns the server's upload result or throws ApiException.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkUpload
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

internal class UploadFileRequest(
    private val file: File,
    private val api: CommonNetworkDataSource,
) {
    suspend operator fun invoke(): NetworkUpload {
        val fileName = file.name
        val mime = when {
            fileName.endsWith(".png", ignoreCase = true) -> "image/*"
            fileName.endsWith(".jpg", ignoreCase = true) || fileName.endsWith(".jpeg", ignoreCase = true) -> "image/*"
            fileName.endsWith(".wav", ignoreCase = true) -> "audio/*"
            fileName.endsWith(".mp3", ignoreCase = true) -> "audio/*"
            fileName.endsWith(".m4a", ignoreCase = true) -> "audio/*"
            else -> "application/octet-stream"
        }
        val requestFile = file.asRequestBody(mime.toMediaType())
        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val response = api.service.uploadAudio(part)
        // Code 1 with non-null data is success. Otherwise an empty msg is replaced by a fixed
        // fallback before throwing.
        return if (response.code == 1 && response.data != null) {
            response.data
        } else {
            throw ApiException(response.msg.ifEmpty { "上传失败" })
        }
    }
}
