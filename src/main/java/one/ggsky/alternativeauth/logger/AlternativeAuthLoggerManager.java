/*
 * Gives every caller the same logger, created once when this class loads.
 */
package one.ggsky.alternativeauth.logger;

public final class AlternativeAuthLoggerManager {
    private static final AlternativeAuthLogger LOGGER = new AlternativeAuthLogger();

    private AlternativeAuthLoggerManager() {
    }

    public static AlternativeAuthLogger getLogger() {
        return LOGGER;
    }
}
