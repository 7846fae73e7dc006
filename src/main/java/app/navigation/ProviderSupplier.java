package app.navigation;

import O3.F_2;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;

import com.gartavo.ealive.feature.auth.api.navigation.ForgetNavKey;
import com.gartavo.ealive.feature.auth.api.navigation.LoginNavKey;
import com.gartavo.ealive.feature.auth.api.navigation.RegisterNavKey;
import com.gartavo.ealive.feature.clone.api.navigation.NewVoiceCloneNavKey;
import com.gartavo.ealive.feature.clone.api.navigation.VoiceClonesNavKey;
import com.gartavo.ealive.feature.developer.api.navigation.DeveloperConsoleNavKey;
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey;
import com.gartavo.ealive.feature.live.api.navigation.LiveTabNavKey;
import com.gartavo.ealive.feature.log.api.navigation.LogManagerNavKey;

import backhandler.l_2;

import java.lang.annotation.Annotation;
import java.util.HashSet;
import java.util.UUID;

import x4.K_2;
import x4.d_2;

/**
 * Holds several no-argument factories; the kind passed in selects which one invoke() runs.
 */
public final class ProviderSupplier implements b4.a_2 {
    /**
     * Fixed at construction, so every invoke() on one instance yields the same kind of value.
     */
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases 7 and 10 never return: they throw IllegalStateException on every call. Cases 0, 8
        // and every value outside 1..28, negatives included, return null.
        switch(this.kind) {
            case 0: {
                // Reading the static field forces C0.b_2 to initialize. The value is discarded and
                // null is returned.
                ProvidableCompositionLocal compositionLocal = C0.b_2.a;
                return null;
            }
            case 1:
                // The string literal repeats the key's fully qualified class name, so moving or
                // renaming the key class means updating it here too.
                return new H0.a_2("com.gartavo.ealive.feature.auth.api.navigation.ForgetNavKey", ForgetNavKey.INSTANCE,
                        new Annotation[0]);
            case 2:
                return new H0.a_2("com.gartavo.ealive.feature.auth.api.navigation.LoginNavKey", LoginNavKey.INSTANCE,
                        new Annotation[0]);
            case 3:
                return new H0.a_2("com.gartavo.ealive.feature.auth.api.navigation.RegisterNavKey",
                        RegisterNavKey.INSTANCE, new Annotation[0]);
            case 4:
                // A new, empty, mutable set on each call. No instance is shared between calls.
                return new HashSet<>();
            case 5:
                return new H0.a_2("com.gartavo.ealive.feature.clone.api.navigation.NewVoiceCloneNavKey",
                        NewVoiceCloneNavKey.INSTANCE, new Annotation[0]);
            case 6:
                return new H0.a_2("com.gartavo.ealive.feature.clone.api.navigation.VoiceClonesNavKey",
                        VoiceClonesNavKey.INSTANCE, new Annotation[0]);
            case 7:
                throw new IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay.");
            case 8: {
                // As in case 0, the local is read only to initialize L0.b_2, and null comes back.
                ProvidableCompositionLocal compositionLocal = L0.b_2.a;
                return null;
            }
            case 9:
                return new H0.a_2("com.gartavo.ealive.feature.developer.api.navigation.DeveloperConsoleNavKey",
                        DeveloperConsoleNavKey.INSTANCE, new Annotation[0]);
            case 10:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 11:
                return new H0.a_2("com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey", HomeTabNavKey.INSTANCE,
                        new Annotation[0]);
            case 12:
                return new d_2(K_2.a, 0);
            case 13:
                return new H0.a_2("com.gartavo.ealive.feature.live.api.navigation.LiveTabNavKey", LiveTabNavKey.INSTANCE,
                        new Annotation[0]);
            case 14:
                return TransitionKt.d();
            case 15:
                return ReceiveContentConfigurationKt.a();
            case 16:
                return ContextMenuArea_androidKt.a();
            case 17:
                return TextContextMenuProviderKt.a();
            case 18:
                return TextContextMenuProviderKt.b();
            case 19:
                return PlatformSelectionBehaviors_androidKt.b();
            case 20:
                return SelectionContainerKt.b();
            case 21:
                return SelectionRegistrarKt.a();
            case 22:
                return TextSelectionColorsKt.a();
            case 23:
                return CompositionErrorContextKt.a();
            case 24:
                return InspectionTablesKt.a();
            case 25:
                return SpanStyleKt.a();
            case 26:
                return new H0.a_2("com.gartavo.ealive.feature.log.api.navigation.LogManagerNavKey",
                        LogManagerNavKey.INSTANCE, new Annotation[0]);
            case 27:
                // A new random 36-character UUID string on every call, so two calls never share a
                // value.
                return UUID.randomUUID().toString();
            case 28:
                return F_2.a;
            default: {
                // Reached for any kind not listed above. The read initializes l_2, and the result
                // is always null.
                ProvidableCompositionLocal compositionLocal = l_2.a;
                return null;
            }
        }
    }
}
