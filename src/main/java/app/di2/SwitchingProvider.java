package app.di2;

import D2.D_2;
import D2.K_2;
import D2.v;

import H2.B_2;
import H2.Y;

import X2.V_2;

import app.log.ui.x_2;

import feedback.q_2;

import talent.ui.P_2;
import talent.ui.T0;
import talent.ui.j1_2;

import m3.L_2;
import feature.user.b0_2;

import app.audio2.AppVersionFetcher;
import app.audio2.AudioRepository;
import app.audio2.AuthRepository;
import app.audio2.ConfigRepository;
import app.audio2.ProfileRepository;
import app.audio2.ScoreRecordFetcher;
import app.audio2.UploadRepository;
import app.audio2.UserRepository;
import app.audio2.VoiceRepository;

import app.clock3.Clock;
import app.common1.SyncContext;
import app.log2.LogRepository;

import com.gartavo.ealive.core.network.FileDownloader;

/**
 * Constructs a new object on each get(), chosen by index; ScopedProviders creates one instance for
 * each index from 0 to 16.
 */
public final class SwitchingProvider implements N3.c_2 {

    public final AppComponent component;
    public final ScopedProviders scope;
    public final int index;

    public SwitchingProvider(AppComponent component, ScopedProviders scope, int index) {
        this.component = component;
        this.scope = scope;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                // Each dependency is cast, so a provider returning another type fails here with
                // ClassCastException.
                return new m3.i_2((AuthRepository) component.apiService.get(), (UserRepository) component.settings.get());
            case 1:
                return new q_2((ProfileRepository) component.resourceProvider.get());
            case 2:
                return new v((AuthRepository) component.apiService.get());
            case 3:
                // scope.component is the AppComponent ScopedProviders was built with, the same one
                // held in component, so these reads match.
                return new V_2((AudioRepository) component.dataSource.get(), (ConfigRepository) component.preferences.get(), (VoiceRepository) component.schedulers.get(), new SyncContext((AudioRepository) scope.component.dataSource.get(), (FileDownloader) scope.component.networkClient.get()));
            case 4:
                return new x_2((LogRepository) component.storage.get());
            case 5:
                return new D_2((AuthRepository) component.apiService.get());
            case 6:
                return new r3.d_2((AuthRepository) component.apiService.get());
            case 7:
                return new B_2((UploadRepository) component.userProfile.get(), (VoiceRepository) component.schedulers.get());
            case 8:
                return new m3.y((UserRepository) component.settings.get());
            case 9:
                return new K_2((AuthRepository) component.apiService.get());
            case 10:
                return new L_2((ScoreRecordFetcher) component.dbHelper.get());
            case 11:
                return new P_2((AudioRepository) component.dataSource.get(), (VoiceRepository) component.schedulers.get());
            case 12:
                // Builds a separate SyncContext on each call; it is not shared with the one from
                // case 3.
                return new T0((AudioRepository) component.dataSource.get(), (VoiceRepository) component.schedulers.get(), new SyncContext((AudioRepository) scope.component.dataSource.get(), (FileDownloader) scope.component.networkClient.get()), (UserRepository) component.settings.get());
            case 13:
                return new j1_2((AudioRepository) component.dataSource.get(), (VoiceRepository) component.schedulers.get());
            case 14:
                return new b0_2((UserRepository) component.settings.get(), (AuthRepository) component.apiService.get(), (AppVersionFetcher) component.cache.get(), (Clock) component.clock.get());
            case 15:
                return new Y((VoiceRepository) component.schedulers.get());
            case 16:
                // Returns a holder around this provider itself rather than building a dependency.
                return new ProviderHolder(this);
            default:
                // Any index outside 0 to 16 fails with an AssertionError carrying that index.
                throw new AssertionError(index);
        }
    }
}
