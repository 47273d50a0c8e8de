/*
 * Declares a logging sink with readiness and debug checks, a tag, leveled messages, exceptions and
 * events.
 */
package logging;

public interface Reporter {
    boolean isReady();
    void logInfo(String text);
    void logWarning(String text);
    void logError(String text);
    String getTag();
    boolean isDebug();
    void logException(Exception exception, String message);
    void logEvent(String text);
}
