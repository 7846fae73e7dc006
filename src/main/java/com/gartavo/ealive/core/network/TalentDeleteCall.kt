package com.gartavo.ealive.core.network

suspend fun TalentDeleteCall(service: VoiceRepository, talentId: String) {
    val response = service.userService.activateCard(talentId)
    // Only code 1 is success. Any other code throws with the server msg.
    if (response.code != 1) {
        throw ApiException(response.msg)
    }
}
