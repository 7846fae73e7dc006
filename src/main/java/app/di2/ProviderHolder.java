package app.di2;

import app.log.ui.LogDetailViewModel;
import app.logging.LogRepository;

/**
 * Wraps a SwitchingProvider; case 16 of SwitchingProvider builds one around itself.
 */
public final class ProviderHolder implements LogDetailViewModel.Factory {

    public final SwitchingProvider provider;

    public ProviderHolder(SwitchingProvider provider) {
        this.provider = provider;
    }

    /** The assisted factory of LogDetailViewModel: the repository from the graph, the path from the caller. */
    @Override
    public LogDetailViewModel create(String logPath) {
        return new LogDetailViewModel((LogRepository) provider.component.storage.get(), logPath);
    }
}
