package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkScoreRecord

class ScoreRecordListBlock(private val owner: UserCardSource, private val page: Int) : suspend () -> List<NetworkScoreRecord> {
    override suspend fun invoke(): List<NetworkScoreRecord> {
        val resp = owner.pageService.value.getScoreRecords(page)
        // Null data is a failure here even when the code is 1.
        return if (resp.code == 1 && resp.data != null) resp.data else throw ApiException(resp.msg)
    }
}
