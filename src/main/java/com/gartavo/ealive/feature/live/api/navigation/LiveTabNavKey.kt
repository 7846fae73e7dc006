package com.gartavo.ealive.feature.live.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * 直播 tab: the list of live platforms.
 */
@Serializable
object LiveTabNavKey : NavKey
