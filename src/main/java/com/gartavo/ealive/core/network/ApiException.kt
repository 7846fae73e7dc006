package com.gartavo.ealive.core.network

/**
 * A request the server answered with a code other than 1 (or without the data the call needs);
 * the message is the server's msg or the caller's fallback text.
 */
class ApiException(message: String) : Exception(message)
