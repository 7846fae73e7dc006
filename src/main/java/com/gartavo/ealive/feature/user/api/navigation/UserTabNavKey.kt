package com.gartavo.ealive.feature.user.api.navigation

import G0.l_2
import kotlinx.serialization.Serializable

/**
 * Unlike the other keys it does not implement Titled, so it has no title.
 */
@Serializable
object UserTabNavKey : l_2
