package com.gartavo.ealive.feature.auth.api.navigation

import G0.l_2
import kotlinx.serialization.Serializable

/**
 * The key is a singleton with no arguments, so it serializes with no fields.
 */
@Serializable
object LoginNavKey : l_2
