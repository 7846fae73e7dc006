/*
 * Service-level component that fills FloatingWindowService's fields from the singleton providers
 * of the AppComponent it wraps; every value except the SyncContext is a shared, cached singleton.
 */
package app.di2;

import app.floating.FloatingInjector;
import app.audio2.AudioRepository;
import app.audio2.ChatRepository;
import app.audio2.ConfigRepository;
import app.sync.SyncContext;
import com.gartavo.ealive.core.network.FileDownloader;
import com.gartavo.ealive.feature.floating.window.FloatingWindowService;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import live.session.AudioPlayer;

public final class ComponentHolder implements FloatingInjector, ServiceComponent, GeneratedComponent {

    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }

    /** Sets the service's injected fields; FloatingWindowService.onCreate calls it first. */
    @Override
    public void injectFloatingWindowService(FloatingWindowService service) {
        // Each cast must match what the provider yields; a mismatch fails with ClassCastException
        // at injection time.
        service.liveRepository = (ConfigRepository) component.preferences.get();
        service.livePlayer = (AudioPlayer) component.lazyTheme.get();
        service.chatRepository = (ChatRepository) component.lazyCrashReporter.get();
        service.talentRepository = (AudioRepository) component.dataSource.get();
        // A new SyncContext per injection, built from the same cached dataSource instance assigned
        // to talentRepository just above.
        service.syncSegmentVariantsUseCase = new SyncContext((AudioRepository) component.dataSource.get(), (FileDownloader) component.networkClient.get());
    }
}
