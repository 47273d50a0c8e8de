package logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens register their class when it loads; the list names the screens that were loaded.
 */
public final class Logger {
    public static final List<Class<?>> registered = new ArrayList<>();

    public static void register(Class<?> type) {
        registered.add(type);
    }
}
