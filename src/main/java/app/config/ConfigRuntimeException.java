/*
 * Subtype of ConfigException with the same message and optional cause constructors; it adds no
 * state of its own.
 */
package app.config;

public class ConfigRuntimeException extends ConfigException {
    public ConfigRuntimeException(String message) {
        super(message);
    }

    public ConfigRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
