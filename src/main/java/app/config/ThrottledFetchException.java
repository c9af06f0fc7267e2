/*
 * Configuration error for a throttled fetch that stores a retry delay in milliseconds, with a
 * default message when only the delay is given.
 */
package app.config;

public class ThrottledFetchException extends ConfigException {
    private final long retryAfterMillis;

    public ThrottledFetchException(long retryAfterMillis) {
        this("Fetch was throttled.", retryAfterMillis);
    }

    public ThrottledFetchException(String message, long retryAfterMillis) {
        super(message);
        this.retryAfterMillis = retryAfterMillis;
    }
}
