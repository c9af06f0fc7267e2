/*
 * Configuration error type built on BaseException, carrying a message and optionally an underlying
 * cause.
 */
package app.config;

import app.base.BaseException;

public class ConfigException extends BaseException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
