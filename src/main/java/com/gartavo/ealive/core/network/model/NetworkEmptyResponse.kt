/*
 * A serializable type with no properties, so decoding keeps no response data.
 */
package com.gartavo.ealive.core.network.model

import kotlinx.serialization.Serializable

@Serializable
class NetworkEmptyResponse()
