/*
 * Defines two log levels that every concrete logger subclass must implement.
 */
package one.ggsky.alternativeauth.logger;

//日志抽象类
public abstract class AlternativeAuthLoggerBase {
    public abstract void info(String message);
    public abstract void debug(String message);

}
