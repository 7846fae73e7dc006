package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserCardSource(builder: ApiServiceBuilder) {
    val pageService = lazy(IndexedServiceProvider<ScoreRecordApi>(builder, 7))

    /**
     * Failures, including a code other than 1 or missing data, come back as Result.failure.
     */
    suspend fun fetchPage(pageIndex: Int) = withContext(Dispatchers.IO) {
        safeApiCall(ScoreRecordListBlock(this@UserCardSource, pageIndex))
    }
}
