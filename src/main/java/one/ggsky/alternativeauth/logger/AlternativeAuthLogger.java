/*
 * Forwards messages unchanged to an SLF4J logger named AlternativeAuth at the matching level.
 */
package one.ggsky.alternativeauth.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlternativeAuthLogger extends AlternativeAuthLoggerBase {
    private final Logger logger = LoggerFactory.getLogger("AlternativeAuth");

    @Override
    public void info(String message) {
        logger.info(message);
    }

    @Override
    public void debug(String message) {
        // Shown only when the SLF4J backend enables debug for this logger.
        logger.debug(message);
    }

    public void warn(String message) {
        logger.warn(message);
    }
}
