/*
 * Supplies the coroutine dispatcher for the main thread. createDispatcher builds a new
 * HandlerBackedDispatcher named "Main" over a Handler on the main Looper on every call, and
 * getLoadPriority reports this factory's fixed priority.
 */
package app.android.coroutines;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class AndroidDispatcherFactory implements MainDispatcherFactory {

    @Override
    public MainCoroutineDispatcher createDispatcher(List allFactories) {
        return new HandlerBackedDispatcher(new Handler(Looper.getMainLooper()), "Main", false);
    }

    @Override
    public int getLoadPriority() {
        return 1073741823;
    }
}
