package app.config;

public class ErrorCodeException extends ConfigException {
    private final int statusCode;

    public ErrorCodeException(int statusCode, String str) {
        super(str);
        this.statusCode = statusCode;
    }

    public ErrorCodeException(int statusCode, String str, Throwable cause) {
        super(str, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
