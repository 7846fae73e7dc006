/*
 * Declares a composition local whose value, when no provider is present, comes from
 * ProviderSupplier.
 */
package backhandler

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.navigation.ProviderSupplier

object BackHandlerDefaults {
    val localBackHandler: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = ProviderSupplier(29))
}
