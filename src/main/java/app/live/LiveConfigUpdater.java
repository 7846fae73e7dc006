/*
 * Builds setters for single LiveConfig values for a LiveSettingsController: kind picks which value
 * an instance writes and whether the incoming object must be a Boolean or an Integer. On each
 * invoke the setter reads the current config from the view model's uiState. It copies that config
 * with the new value and passes the result to updateConfig. Kinds 2, 5, 8, 11 and the default take
 * an Integer and the rest take a Boolean, so a value of the other type throws ClassCastException
 * at the cast.
 */
package app.live;

import O3.F_2;

import app.floating.FloatingUiState;
import app.floating.FloatingViewModel;

import b4.c_2;

import com.gartavo.ealive.core.model.LiveConfig;

import p4.P_2;
import p4.e0_2;

public final class LiveConfigUpdater implements c_2
{
    public final int kind;
    public final LiveSettingsController controller;
    public final LiveConfig fallback;
    
    public LiveConfigUpdater(final LiveSettingsController controller, final LiveConfig fallback, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.fallback = fallback;
    }
    
    // Each case copies the current config with one value replaced (the last argument masks the untouched fields);
    // without a current config the fallback is applied.
    @Override
    public final Object invoke(final Object o) {
        // Every mask is 16777215, all 24 low bits set, less one power of two. The cleared bit sits
        // 8 above the place of the replaced argument among the 16 value arguments, counting the
        // leading null as place 0. Bits 0 to 7 are set in every case.
        switch (this.kind) {
            // Boolean into argument 10: 16777215 − 16515071 = 262144 = 2^18, and 10 + 8 = 18, so
            // only this argument comes from the call.
            case 0: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                // When config is null the incoming value is dropped, and the fallback given at
                // construction replaces the config whole.
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, false, 0, booleanValue,
                        false, 0, false, false, 0, 16515071) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 11: 16777215 − 16252927 = 524288 = 2^19, and 11 + 8 = 19.
            case 1: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, false, 0, false,
                        booleanValue, 0, false, false, 0, 16252927) : this.fallback);
                return F_2.a;
            }
            // Integer into argument 12: 16777215 − 15728639 = 1048576 = 2^20, and 12 + 8 = 20.
            case 2: {
                final int intValue = (Integer)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, false, 0, false, false,
                        intValue, false, false, 0, 15728639) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 13: 16777215 − 14680063 = 2097152 = 2^21, and 13 + 8 = 21.
            case 3: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, false, 0, false, false, 0,
                        booleanValue, false, 0, 14680063) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 14: 16777215 − 12582911 = 4194304 = 2^22, and 14 + 8 = 22.
            case 4: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, false, 0, false, false, 0,
                        false, booleanValue, 0, 12582911) : this.fallback);
                return F_2.a;
            }
            // Integer into argument 15, the last one: 16777215 − 8388607 = 8388608 = 2^23, the top
            // bit of the 24.
            case 5: {
                final int intValue = (Integer)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, false, 0, false, false, 0,
                        false, false, intValue, 8388607) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 1, the first after the null: 16777215 − 16776703 = 512 = 2^9,
            // and 1 + 8 = 9.
            case 6: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, booleanValue, false, 0, false, false, 0, false, false, 0, false,
                        false, 0, false, false, 0, 16776703) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 2: 16777215 − 16776191 = 1024 = 2^10, and 2 + 8 = 10.
            case 7: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, booleanValue, 0, false, false, 0, false, false, 0, false,
                        false, 0, false, false, 0, 16776191) : this.fallback);
                return F_2.a;
            }
            // Integer into argument 3: 16777215 − 16775167 = 2048 = 2^11, and 3 + 8 = 11.
            case 8: {
                final int intValue = (Integer)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, intValue, false, false, 0, false, false, 0, false,
                        false, 0, false, false, 0, 16775167) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 4: 16777215 − 16773119 = 4096 = 2^12, and 4 + 8 = 12.
            case 9: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, booleanValue, false, 0, false, false, 0, false,
                        false, 0, false, false, 0, 16773119) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 5: 16777215 − 16769023 = 8192 = 2^13, and 5 + 8 = 13.
            case 10: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, booleanValue, 0, false, false, 0, false,
                        false, 0, false, false, 0, 16769023) : this.fallback);
                return F_2.a;
            }
            // Integer into argument 6: 16777215 − 16760831 = 16384 = 2^14, and 6 + 8 = 14.
            case 11: {
                final int intValue = (Integer)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, intValue, false, false, 0, false,
                        false, 0, false, false, 0, 16760831) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 7: 16777215 − 16744447 = 32768 = 2^15, and 7 + 8 = 15.
            case 12: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, booleanValue, false, 0, false,
                        false, 0, false, false, 0, 16744447) : this.fallback);
                return F_2.a;
            }
            // Boolean into argument 8: 16777215 − 16711679 = 65536 = 2^16, and 8 + 8 = 16.
            case 13: {
                final boolean booleanValue = (Boolean)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, booleanValue, 0, false,
                        false, 0, false, false, 0, 16711679) : this.fallback);
                return F_2.a;
            }
            // Integer into argument 9: 16777215 − 16646143 = 131072 = 2^17, and 9 + 8 = 17. Kind
            // 14 and any kind outside 0 to 13 land here too.
            default: {
                final int intValue = (Integer)o;
                final FloatingViewModel viewModel = this.controller.viewModel;
                final LiveConfig config = ((FloatingUiState)((e0_2)((P_2)viewModel.uiState).a).getValue()).config;
                viewModel.updateConfig(config != null
                        ? LiveConfig.copy(config, null, false, false, 0, false, false, 0, false, false, intValue, false,
                        false, 0, false, false, 0, 16646143) : this.fallback);
                return F_2.a;
            }
        }
    }
}
