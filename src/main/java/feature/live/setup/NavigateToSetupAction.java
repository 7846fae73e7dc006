/*
 * Navigates to the live setup destination for one platform: it reads the platform code from the
 * captured PlatformEntry, wraps it in a LiveSetupNavKey and hands it to the navigator. Both kind
 * values do the same.
 */
package feature.live.setup;

import com.gartavo.ealive.feature.live.api.navigation.LiveSetupNavKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.Navigator;

public final class NavigateToSetupAction implements Function0 {
    public final int kind;
    public final Navigator navigator;
    public final PlatformEntry holder;

    public NavigateToSetupAction(final Navigator navigator, final PlatformEntry holder, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                // The code is read on each invoke, not at construction.
                final LiveSetupNavKey liveSetupNavKey = new LiveSetupNavKey(this.holder.getLivePlatform().getCode());
                this.navigator.navigate(liveSetupNavKey);
                return Unit.INSTANCE;
            }
            default: {
                final LiveSetupNavKey liveSetupNavKey2 = new LiveSetupNavKey(this.holder.getLivePlatform().getCode());
                this.navigator.navigate(liveSetupNavKey2);
                return Unit.INSTANCE;
            }
        }
    }
}
