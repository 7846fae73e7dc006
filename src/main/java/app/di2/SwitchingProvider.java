/*
 * Index-dispatched provider used by ScopedProviders: get switches on the fixed index and builds a
 * new object on each call, pulling every dependency from the AppComponent's cached singletons.
 * Indices 0 to 15 build ViewModels, 16 builds the ProviderHolder that creates LogDetailViewModel,
 * and any other index raises AssertionError. scope is read only to reach the same AppComponent
 * again when building a SyncContext.
 */
package app.di2;

import app.login.ForgetPasswordViewModel;
import app.login.LoginViewModel;
import app.login.RegisterViewModel;

import app.clone.ui.VoiceCloneViewModel;
import app.clone.ui.VoiceCloneViewModel2;

import feature.live.setup.LiveSetupViewModel;

import app.log.ui.LogViewModel;

import feedback.FeedbackViewModel;

import talent.ui.TalentDetailViewModel;
import talent.ui.TalentViewModel;
import talent.ui.TalentViewModel2;

import feature.user.ChangePwdViewModel;
import feature.user.RechargeViewModel;
import feature.user.ScoreRecordsViewModel;
import feature.user.UserViewModel;
import com.gartavo.ealive.ui.MainViewModel;
import dagger.internal.Provider;

import app.audio2.AppVersionFetcher;
import app.audio2.AudioRepository;
import app.audio2.AuthRepository;
import app.audio2.ConfigRepository;
import app.audio2.ProfileRepository;
import app.audio2.ScoreRecordFetcher;
import app.audio2.UploadRepository;
import app.audio2.UserRepository;
import app.audio2.VoiceRepository;

import app.ui.update.UpdateManager;
import app.sync.SyncContext;
import app.logging.LogRepository;

import com.gartavo.ealive.core.network.FileDownloader;

public final class SwitchingProvider implements Provider {

    public final AppComponent component;
    public final ScopedProviders scope;
    /**
     * Fixed at construction; ScopedProviders assigns 0 to 16, and a value outside that range fails
     * only when get is called.
     */
    public final int index;

    public SwitchingProvider(AppComponent component, ScopedProviders scope, int index) {
        this.component = component;
        this.scope = scope;
        this.index = index;
    }

    @Override
    public final Object get() {
        // No result is cached here: two gets on one index yield two distinct objects, though the
        // dependencies inside them are the same singleton instances.
        switch (index) {
            case 0:
                // Each cast states the type a singleton binding must have; if the binding yields
                // something else, the cast throws ClassCastException when this case runs.
                return new ChangePwdViewModel((AuthRepository) component.apiService.get(), (UserRepository) component.settings.get());
            case 1:
                return new FeedbackViewModel((ProfileRepository) component.resourceProvider.get());
            case 2:
                return new ForgetPasswordViewModel((AuthRepository) component.apiService.get());
            case 3:
                // scope.component is the same AppComponent as component, so this SyncContext uses
                // the very dataSource instance passed as the first argument.
                return new LiveSetupViewModel((AudioRepository) component.dataSource.get(), (ConfigRepository) component.preferences.get(), (VoiceRepository) component.schedulers.get(), new SyncContext((AudioRepository) scope.component.dataSource.get(), (FileDownloader) scope.component.networkClient.get()));
            case 4:
                return new LogViewModel((LogRepository) component.storage.get());
            case 5:
                return new LoginViewModel((AuthRepository) component.apiService.get());
            case 6:
                return new MainViewModel((AuthRepository) component.apiService.get());
            case 7:
                return new VoiceCloneViewModel((UploadRepository) component.userProfile.get(), (VoiceRepository) component.schedulers.get());
            case 8:
                return new RechargeViewModel((UserRepository) component.settings.get());
            case 9:
                return new RegisterViewModel((AuthRepository) component.apiService.get());
            case 10:
                return new ScoreRecordsViewModel((ScoreRecordFetcher) component.dbHelper.get());
            case 11:
                return new TalentViewModel((AudioRepository) component.dataSource.get(), (VoiceRepository) component.schedulers.get());
            case 12:
                // Same pattern as case 3: a fresh SyncContext per TalentViewModel2, over the
                // shared dataSource and networkClient.
                return new TalentViewModel2((AudioRepository) component.dataSource.get(), (VoiceRepository) component.schedulers.get(), new SyncContext((AudioRepository) scope.component.dataSource.get(), (FileDownloader) scope.component.networkClient.get()), (UserRepository) component.settings.get());
            case 13:
                return new TalentDetailViewModel((AudioRepository) component.dataSource.get(), (VoiceRepository) component.schedulers.get());
            case 14:
                // cache is read as an AppVersionFetcher and clock as an UpdateManager, whatever
                // the field names suggest.
                return new UserViewModel((UserRepository) component.settings.get(), (AuthRepository) component.apiService.get(), (AppVersionFetcher) component.cache.get(), (UpdateManager) component.clock.get());
            case 15:
                return new VoiceCloneViewModel2((VoiceRepository) component.schedulers.get());
            case 16:
                // ProviderHolder keeps this provider and reaches component.storage through it each
                // time create is called.
                return new ProviderHolder(this);
            default:
                // For example, index 17 lands here and throws an AssertionError carrying 17.
                throw new AssertionError(index);
        }
    }
}
