/*
 * Contract for turning a ProviderContext into some value on request.
 */
package app.layout;

import app.provider.ProviderContext;

public interface ValueProvider {
   Object provide(ProviderContext context);
}
