package analytics;

/**
 * Enumeration for referencing associated in-app screen names.
 */
public enum ScreenName {

    /**
     * Tracked by name(), so renaming changes the recorded screen.
     */
    CALENDAR,

    TIMELINE,

    STATISTICS,

    SETTINGS,

    NOTES,

    VERIFY_PIN,

    SETUP_PIN,

    LEGAL
}
