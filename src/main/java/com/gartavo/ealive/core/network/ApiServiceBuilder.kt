package com.gartavo.ealive.core.network

import android.content.pm.PackageManager
import app.chain.SuspendChain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app's server.
 *
 * Every request carries the stored token in the `token` header (none while logged out). An answer
 * that rejects the token (HTTP 401 or an envelope with code 401) runs [SuspendChain.run], which
 * clears the token and the user info.
 */
class ApiServiceBuilder(private val sessionChain: SuspendChain) {

    private val json = Json { ignoreUnknownKeys = true }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                val token = runBlocking { sessionChain.firstStep.tokenFlow.first() }
                val request = if (token.isNullOrBlank()) {
                    chain.request()
                } else {
                    chain.request().newBuilder().header("token", token).build()
                }
                val response = chain.proceed(request)
                if (response.code == 401 || envelopeCode(response) == 401) {
                    runBlocking { sessionChain.run() }
                }
                response
            })
            .build()
    }

    /**
     * The base URL is the manifest meta-data `com.gartavo.ealive.BASE_URL`, read when the first
     * service is created (not at construction), so a test may set it before the first request.
     */
    private val retrofit: Retrofit by lazy {
        val context = sessionChain.secondStep.context
        val baseUrl = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString(BASE_URL_KEY)!!
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    private fun envelopeCode(response: okhttp3.Response): Int? = try {
        json.parseToJsonElement(response.peekBody(Long.MAX_VALUE).string())
            .jsonObject["code"]?.jsonPrimitive?.intOrNull
    } catch (e: Exception) {
        null
    }

    companion object {
        const val BASE_URL_KEY = "com.gartavo.ealive.BASE_URL"
    }
}
