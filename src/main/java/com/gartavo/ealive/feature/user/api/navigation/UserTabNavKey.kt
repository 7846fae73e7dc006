/*
 * Serializable singleton navigation key that carries no title, not implementing Titled.
 */
package com.gartavo.ealive.feature.user.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
object UserTabNavKey : NavKey
