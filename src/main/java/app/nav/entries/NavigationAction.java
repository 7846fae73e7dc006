/*
 * Maps an integer kind, fixed at construction, to one call on a Navigator, so one class can serve
 * as the no-argument callback for many actions. invoke switches on kind and calls navigate with a
 * nav key singleton, or calls goBack or replace. Whichever branch runs, invoke returns
 * Unit.INSTANCE.
 */
package app.nav.entries;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.Navigator;

import com.gartavo.ealive.feature.auth.api.navigation.ForgetNavKey;
import com.gartavo.ealive.feature.auth.api.navigation.LoginNavKey;
import com.gartavo.ealive.feature.auth.api.navigation.RegisterNavKey;
import com.gartavo.ealive.feature.clone.api.navigation.NewVoiceCloneNavKey;
import com.gartavo.ealive.feature.clone.api.navigation.VoiceClonesNavKey;
import com.gartavo.ealive.feature.live.api.navigation.LiveTabNavKey;
import com.gartavo.ealive.feature.log.api.navigation.LogManagerNavKey;
import com.gartavo.ealive.feature.pages.api.navigation.AboutNavKey;
import com.gartavo.ealive.feature.pages.api.navigation.FeedbackNavKey;
import com.gartavo.ealive.feature.talent.api.navigation.TalentCreateNavKey;
import com.gartavo.ealive.feature.talent.api.navigation.TalentIndexNavKey;
import com.gartavo.ealive.feature.user.api.navigation.ChangePwdNavKey;
import com.gartavo.ealive.feature.user.api.navigation.RechargeNavKey;
import com.gartavo.ealive.feature.user.api.navigation.ScoreRecordsNavKey;

/**
 * Runs one navigation step chosen by kind and returns Unit. Several kinds lead to the same place:
 * Login for 2, 4, 22 and 26; goBack for 3, 5, 16, 21 and 24; Recharge for 11, 14 and 19;
 * TalentCreate for 9, 12 and 17; TalentIndex for 8 and 15; VoiceClones for 10 and 13.
 */
public final class NavigationAction implements Function0<Unit> {
    /**
     * Each branch makes exactly one call on this navigator and touches nothing else.
     */
    public final Navigator navigator;
    /**
     * Read on every invoke. Values 0 to 27 each have their own case, and every other value falls
     * through to the default branch.
     */
    public final int kind;

    public NavigationAction(Navigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    public final Unit invoke() {
        switch (kind) {
            // Kinds 27, 25, 23, 20, 18, 6, 1 and 0 are each the only way this class reaches their
            // screen. Renumbering one of them removes that screen's sole entry here.
            case 27: {
                navigator.navigate(AboutNavKey.INSTANCE);
                break;
            }
            case 26: {
                navigator.navigate(LoginNavKey.INSTANCE);
                break;
            }
            case 25: {
                navigator.navigate(LiveTabNavKey.INSTANCE);
                break;
            }
            case 24: {
                // Unlike the keyed branches, the goBack branches name no destination. Where they
                // lead depends on the navigator, not on this class.
                navigator.goBack();
                break;
            }
            case 23: {
                navigator.navigate(LogManagerNavKey.INSTANCE);
                break;
            }
            case 22: {
                navigator.navigate(LoginNavKey.INSTANCE);
                break;
            }
            case 21: {
                navigator.goBack();
                break;
            }
            case 20: {
                navigator.navigate(ChangePwdNavKey.INSTANCE);
                break;
            }
            case 19: {
                navigator.navigate(RechargeNavKey.INSTANCE);
                break;
            }
            case 18: {
                navigator.navigate(ScoreRecordsNavKey.INSTANCE);
                break;
            }
            case 17: {
                navigator.navigate(TalentCreateNavKey.INSTANCE);
                break;
            }
            case 16: {
                navigator.goBack();
                break;
            }
            case 15: {
                navigator.navigate(TalentIndexNavKey.INSTANCE);
                break;
            }
            case 14: {
                navigator.navigate(RechargeNavKey.INSTANCE);
                break;
            }
            case 13: {
                navigator.navigate(VoiceClonesNavKey.INSTANCE);
                break;
            }
            case 12: {
                navigator.navigate(TalentCreateNavKey.INSTANCE);
                break;
            }
            case 11: {
                navigator.navigate(RechargeNavKey.INSTANCE);
                break;
            }
            case 10: {
                navigator.navigate(VoiceClonesNavKey.INSTANCE);
                break;
            }
            case 9: {
                navigator.navigate(TalentCreateNavKey.INSTANCE);
                break;
            }
            case 8: {
                navigator.navigate(TalentIndexNavKey.INSTANCE);
                break;
            }
            case 7: {
                // Kind 7 is the only branch that calls replace. Kinds 10 and 13 reach the same key
                // through navigate, so swapping 7 for either of them changes which navigator
                // method runs.
                navigator.replace(VoiceClonesNavKey.INSTANCE);
                break;
            }
            case 6: {
                navigator.navigate(NewVoiceCloneNavKey.INSTANCE);
                break;
            }
            case 5: {
                navigator.goBack();
                break;
            }
            case 4: {
                navigator.navigate(LoginNavKey.INSTANCE);
                break;
            }
            case 3: {
                navigator.goBack();
                break;
            }
            case 2: {
                navigator.navigate(LoginNavKey.INSTANCE);
                break;
            }
            case 1: {
                navigator.navigate(ForgetNavKey.INSTANCE);
                break;
            }
            case 0: {
                navigator.navigate(RegisterNavKey.INSTANCE);
                break;
            }
            default: {
                // Any kind outside 0 to 27, such as -1 or 28, lands here and opens Feedback. No
                // value in that range reaches this branch.
                navigator.navigate(FeedbackNavKey.INSTANCE);
                break;
            }
        }
        // Every branch breaks to here, so the return value is the same for every kind.
        return Unit.INSTANCE;
    }
}
