/*
 * Uploads files through the client: uploadFile maps success to an Upload holding both URLs, while
 * gzip log uploads return the client's result as is.
 */
package app.audio2

import app.voice.Upload
import com.gartavo.ealive.core.network.LogUploader
import java.io.File

/**
 * 上传仓储实现
 * 处理文件上传生成URL操作
 */
class UploadRepository(private val api: LogUploader) {

    suspend fun uploadFile(file: File): Result<Upload> = api.uploadFile(file)
        .map { Upload(it.url, it.fullUrl) }

    suspend fun uploadGzipLog(file: File, date: String) = api.uploadGzipLog(file, date)
}
