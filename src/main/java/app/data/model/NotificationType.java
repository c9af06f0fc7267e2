/*
 * The four notification kinds that an Alarm switches on or off.
 */
package app.data.model;

public enum NotificationType {
    PERIOD, PERIOD_DELAY, OVULATION, FERTILITY
}
