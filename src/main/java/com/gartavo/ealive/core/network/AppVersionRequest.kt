package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkAppVersion

class AppVersionRequest(private val owner: UserRepository) : suspend () -> NetworkAppVersion {
    override suspend fun invoke(): NetworkAppVersion {
        val resp = owner.service.getLatestVersion()
        // Code 1 with data is the only success.
        return if (resp.code == 1 && resp.data != null) resp.data else throw ApiException(resp.msg)
    }
}
