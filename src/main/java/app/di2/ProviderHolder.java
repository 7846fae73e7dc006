package app.di2;

/**
 * Wraps a SwitchingProvider; case 16 of SwitchingProvider builds one around itself.
 */
public final class ProviderHolder {

    public final SwitchingProvider provider;

    public ProviderHolder(SwitchingProvider provider) {
        this.provider = provider;
    }
}
