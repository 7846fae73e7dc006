package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads a file (segment audio) with a plain OkHttp client.
 */
class FileDownloader(private val client: OkHttpClient) {

    /** Writes the body of a GET of [url] to [file]; false on any failure (nothing is kept then). */
    suspend fun downloadFile(file: File, url: String): Boolean = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext false
                file.parentFile?.mkdirs()
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                true
            }
        } catch (e: Exception) {
            file.delete()
            false
        }
    }
}
