package app.logging;

/**
 * Static logging entry points. The bodies are empty, so nothing is logged.
 */

@SuppressWarnings("unused")
public final class Logger {

    /**
     * Information log entry; does nothing.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message to log.
     */
    public static void info(String tag, String message) {
    }

    /**
     * Warning entry that also takes a throwable; the body is empty, so nothing is logged.
     */
    public static void warnWithThrowable(String tag, String message, Throwable e) {
    }

    /**
     * Error log entry; does nothing.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message to log.
     */
    public static void error(String tag, String message) {
    }

    /**
     * Error entry that also takes a throwable; the body is empty, so nothing is logged.
     */
    public static void errorWithThrowable(String tag, String message, Throwable e) {
    }

    /**
     * Debug log entry; does nothing.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message to log.
     */
    public static void debug(String tag, String message) {
    }

    /**
     * Warning log entry; does nothing.
     *
     * @param tag     Used to identify the source of a log message.
     * @param message The message to log.
     */
    public static void warn(String tag, String message) {
    }
}
