/*
 * Serializable, argument-free navigation key that identifies one auth-feature destination.
 */
package com.gartavo.ealive.feature.auth.api.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
object ForgetNavKey : NavKey
