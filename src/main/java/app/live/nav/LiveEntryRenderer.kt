/*
 * Renders the live-setup destination for a LiveSetupNavKey during composition. It takes the
 * ViewModelStoreOwner from the navigation locals and resolves a LiveSetupViewModel through the
 * current resolution scope. It then remembers a callback that starts an Activity from the current
 * Context. The view model, the key's platform and that callback go to liveSetupScreen.
 */
package app.live.nav

import O3.F_2
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.b0_2
import androidx.lifecycle.k_2
import com.gartavo.ealive.feature.live.api.navigation.LiveSetupNavKey
import di.currentScope
import extras.EmptyExtras
import extras.ViewModelExtras
import functions.ComposeFunction1
import functions.ComposeFunction3
import livesetup.LiveSetupViewModel
import livesetup.liveSetupScreen
import app.navigation.NavCompositionLocals
import scope.ResolutionScope
import utils.CloseableUtils

object LiveEntryRenderer : ComposeFunction3<LiveSetupNavKey, Composer, Int, F_2> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(key: LiveSetupNavKey, composer: Composer, intValue: Int): F_2 {
        composer.startReplaceableGroup(1890788296)
        // A null owner stops rendering with IllegalStateException, so this must run where an owner
        // has been provided.
        val owner: ViewModelStoreOwner = NavCompositionLocals.current(composer, 0) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory: ResolutionScope = currentScope(owner, composer)
        composer.startReplaceableGroup(1729797275)
        // Owners of type k_2 supply their own extras, and every other owner falls back to
        // EmptyExtras.instance.
        val defaultExtras: ViewModelExtras = if (owner is k_2) owner.a() else EmptyExtras.instance
        val viewModel: b0_2 = CloseableUtils.resolveViewModel(LiveSetupViewModel::class.java, owner, factory, defaultExtras, composer)
        // Closes the inner group and then the outer one, the reverse of the order they opened;
        // unbalanced start and end calls break the composer's group structure.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        val setupViewModel: LiveSetupViewModel = viewModel as LiveSetupViewModel
        val context: Context = composer.consume(LocalContext)
        // Remembered callback, recreated when the context instance changes
        composer.startReplaceGroup(1046962971)
        val changedInstance = composer.changedInstance(context)
        var remembered = composer.rememberedValue()
        // Stores a new lambda on first composition, when the slot holds Composer.Empty, or when
        // the Context differs by identity. Otherwise it reuses the stored lambda, so the screen
        // keeps getting the same callback object.
        if (changedInstance || remembered === Composer.Empty) {
            remembered = object : ComposeFunction1<Any, F_2> {
                override fun invoke(it: Any): F_2 {
                    // The argument must be an Intent, and any other type throws ClassCastException
                    // here.
                    context.startActivity(it as Intent)
                    return F_2.a
                }
            }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onNavigate = remembered as ComposeFunction1<Any, F_2>
        composer.endReplaceGroup()
        liveSetupScreen(viewModel = setupViewModel, platformHook = key.platform, openActivity = onNavigate, composer = composer, changed = 8)
        return F_2.a
    }
}
