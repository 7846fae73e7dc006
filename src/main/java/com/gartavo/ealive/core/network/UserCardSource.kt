package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class UserCardSource(builder: ApiServiceBuilder) {
    private val pageService by lazy(ApiServiceInitializer(builder, 7))

    /**
     * coroutineScope waits for every child the block launches before fetchPage returns.
     */
    suspend fun fetchPage(pageIndex: Int) = withContext(Dispatchers.IO) {
        coroutineScope(ScoreRecordListBlock(this@UserCardSource, pageIndex))
    }
}
