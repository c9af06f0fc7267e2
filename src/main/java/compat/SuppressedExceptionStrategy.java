package compat;

/**
 * Strategy compatible for SDK 19 and above.
 */
public class SuppressedExceptionStrategy extends kotlin.internal.PlatformImplementations {

    /**
     * Whether the Android API level is at least the given one.
     *
     * @return true if the API level is at least {@code i} or cannot be determined
     */
    private boolean isSdkAtLeast(int i) {
        Integer version = SdkVersion.sdkInt;
        // An unknown level counts as new enough, so addSuppressed is attempted whenever the level
        // cannot be read.
        return version == null || version >= i;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed exists from API 19; older levels fall back to the parent
        // strategy.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    /**
     * Reads the API level by reflection; null when unavailable or not positive.
     */
    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer value;
            try {
                // Looked up by reflection so this also loads where android.os.Build is absent.
                Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (field instanceof Integer) {
                    value = (Integer) field;
                } else {
                    value = null;
                }
            } catch (Throwable e) {
                value = null;
            }
            // Zero, negative or non-Integer values become null, meaning unknown.
            sdkInt = value != null && value > 0 ? value : null;
        }
    }
}
