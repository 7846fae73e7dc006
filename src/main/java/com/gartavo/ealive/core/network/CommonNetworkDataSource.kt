package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream

/**
 * 通用上传：文件上传（音频/图片）与诊断日志上传
 */
class CommonNetworkDataSource(private val builder: ApiServiceBuilder) {

    internal val service: UploadApi by lazy {
        builder.createService(UploadApi::class.java)
    }

    // 上传文件，返回 url 与 fullurl
    suspend fun uploadFile(file: File): Result<NetworkUpload> = withContext(Dispatchers.IO) {
        safeApiCall { UploadFileRequest(file, this@CommonNetworkDataSource)() }
    }

    // gzip 压缩日志文件后上传，date 为日志时间
    suspend fun uploadGzipLog(file: File, date: String): Result<Unit> = withContext(Dispatchers.IO) {
        safeApiCall {
            val buffer = ByteArrayOutputStream()
            GZIPOutputStream(buffer).use { gzip -> file.inputStream().use { it.copyTo(gzip) } }
            val body = buffer.toByteArray().toRequestBody("application/gzip".toMediaType())
            val part = MultipartBody.Part.createFormData("file", file.name + ".gz", body)
            val resp = service.uploadDiagLog(part, date.toRequestBody("text/plain".toMediaType()))
            if (resp.code != 1) throw ApiException(resp.msg)
        }
    }
}
