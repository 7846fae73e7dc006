/*
 * Decides whether a live message's sender name is blocked. It is blocked when the name contains
 * any entry of the config's ignore list, or when it starts with "用户".
 */
package live.session;

import kotlin.text.StringsKt;
import app.voice.LiveMessage;

import com.gartavo.ealive.core.model.LiveConfig;

import java.util.Iterator;
import java.util.List;

public final class MessageFilter {
    public LiveConfig config;
    public long lastPlay;
    public long lastUpdate;

    public MessageFilter(LiveConfig config) {
        this.config = config;
    }

    public final boolean isBlocked(LiveMessage message) {
        List ignoreList = this.config.getIgnoreNickname();
        String name = message.getName();

        String userName = "用户";
        // With an empty ignore list only the prefix rule applies.
        if (ignoreList.isEmpty()) {
            return StringsKt.startsWith(name, userName, false);
        }

        Iterator iterator = ignoreList.iterator();
        while (iterator.hasNext()) {
            String element = (String) iterator.next();
            // The match is a case-sensitive substring test; an entry of "bot" blocks "mybot1".
            boolean keepGoing = !StringsKt.contains(name, element, false);
            if (!keepGoing) {
                return true;
            }
        }

        return StringsKt.startsWith(name, userName, false);
    }
}
