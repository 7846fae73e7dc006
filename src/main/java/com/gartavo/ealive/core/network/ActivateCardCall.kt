package com.gartavo.ealive.core.network

suspend fun ActivateCardCall(service: VoiceRepository, cardNumber: String) {
    val response = service.userService.activateCard(cardNumber)
    // Only code 1 is success. Any other code throws with the server msg.
    if (response.code != 1) {
        throw ApiException(response.msg)
    }
}
