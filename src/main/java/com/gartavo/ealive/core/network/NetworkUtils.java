package com.gartavo.ealive.core.network;

/**
 * Final and memberless; the implicit public constructor is its only API.
 */
public final class NetworkUtils {
}
