package com.gartavo.ealive.feature.home.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * 首页 tab; the start key of the app.
 */
@Serializable
object HomeTabNavKey : NavKey
