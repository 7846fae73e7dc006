/*
 * Activates a talent through repository.primaryApi and throws ApiException with the server msg
 * whenever the code is not 1.
 */
package com.gartavo.ealive.core.network

suspend fun TalentActivateCall(repository: ApiRepository2, talentId: Int) {
    val response = repository.primaryApi.activateTalent(talentId)
    if (response.code != 1) {
        throw ApiException(response.msg)
    }
}
