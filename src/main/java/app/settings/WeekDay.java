package app.settings;

/**
 * The days a week may start on, by the names AppUtils.dayToName stores
 */
public enum WeekDay {
    /**
     * Only these three values exist, so no other week start can be stored.
     */
    SATURDAY, SUNDAY, MONDAY
}
