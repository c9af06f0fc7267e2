/*
 * Configuration error that pairs its message and optional cause with an integer status code, which
 * is fixed at construction and read back through getStatusCode.
 */
package app.config;

public class ErrorCodeException extends ConfigException {
    private final int statusCode;

    public ErrorCodeException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public ErrorCodeException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
